// Stand-in for Minecraft's Blocks: the few blocks the mod uses, and block registration.
package net.minecraft;

import java.util.function.Function;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(class_4970.class_2251.method_9637().method_9634());
    public static final class_2248 field_10340 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10036 = new class_2248(class_4970.class_2251.method_9637().method_9634());

    public static class_2248 method_63053(class_5321<class_2248> key, Function<class_4970.class_2251, class_2248> factory,
                                          class_4970.class_2251 settings) {
        // The key is ignored; nothing is registered, unlike Minecraft.
        return factory.apply(settings);
    }
}
