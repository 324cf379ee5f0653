// Stand-in for Minecraft's BlockSoundGroup; sound is not played here.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11537 = new class_2498();
}
