// Stand-in for Minecraft's NbtCompound; a missing or mistyped key reads as empty or zero.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new HashMap<>();

    @Override
    public byte method_10711() {
        return 10;
    }

    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).method_10711() == type) ? list : new class_2499();
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof String s ? s : "";
    }

    public long method_10537(String key) {
        return entries.get(key) instanceof Long l ? l : 0;
    }

    public int method_10550(String key) {
        // Only a stored Integer gives its value here, unlike the game, which reads any stored
        // number.
        return entries.get(key) instanceof Integer i ? i : 0;
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public void method_10544(String key, long value) {
        entries.put(key, value);
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public void method_10566(String key, class_2520 value) {
        entries.put(key, value);
    }
}
