// Stand-in for Minecraft's RegistryKeys.
package net.minecraft;

/**
 * Holds only three of the game's registry keys.
 */
public final class class_7924 {
    private static final class_2960 ROOT = class_2960.method_60654("root");
    public static final class_5321<?> field_41254 = new class_5321<>(ROOT, class_2960.method_60654("block"));
    public static final class_5321<?> field_41223 = new class_5321<>(ROOT, class_2960.method_60654("dimension"));
    public static final class_5321<?> field_41241 = new class_5321<>(ROOT, class_2960.method_60654("dimension_type"));
}
