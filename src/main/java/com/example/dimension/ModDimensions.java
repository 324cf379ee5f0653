/*
 * Builds two registry keys under the floating-islands namespace: one for the dimension type
 * (class_2874) and one for the world (class_1937). Other code refers to these static constants.
 */
package com.example.dimension;

import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModDimensions {
    public static final class_5321<class_2874> FLOATING_ISLANDS_TYPE_KEY =
            class_5321.method_29179(
                    class_7924.field_41241,
                    class_2960.method_60655("floating-islands", "floating_islands_type")
            );

    /**
     * Pointing at a different registry (field_23) keeps this key distinct from the type key.
     */
    public static final class_5321<class_1937> FLOATING_ISLANDS_KEY =
            class_5321.method_29179(
                    class_7924.field_41223,
                    class_2960.method_60655("floating-islands", "floating_islands")
            );

    public static void register() {
        // Классы загрузятся автоматически при первом обращении
    }
}
