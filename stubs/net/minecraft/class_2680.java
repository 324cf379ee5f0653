// Stand-in for Minecraft's BlockState: a block and a value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException(property + " is not a property of " + block);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException(property + " is not a property of " + block);
        }
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // Unlike the game, each call builds a new state instance.
        return new class_2680(block, changed);
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        // Unlike the game, cave air and void air do not count as air here.
        return block == class_2246.field_10124;
    }

    public boolean method_51367() {
        return !block.method_9549(this, null, null, null).method_1110();
    }

    /** What the game calls when an entity stands in this block. */
    public void method_26178(class_1937 world, class_2338 pos, class_1297 entity) {
        block.method_9548(this, world, pos, entity);
    }
}
