// Stand-in for Blaze3D's RenderSystem; nothing is drawn here.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
