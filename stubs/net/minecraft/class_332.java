// Stand-in for Minecraft's DrawContext; nothing is drawn here.
package net.minecraft;

public class class_332 {
}
