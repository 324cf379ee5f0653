// Stand-in for Minecraft's GameRules: the two portal delays at their defaults.
package net.minecraft;

import java.util.Map;

public class class_1928 {
    public static final String field_46794 = "playersNetherPortalDefaultDelay";
    public static final String field_46795 = "playersNetherPortalCreativeDelay";

    private final Map<String, Integer> ints = Map.of(field_46794, 80, field_46795, 1);

    public int method_8356(String key) {
        return ints.get(key);
    }
}
