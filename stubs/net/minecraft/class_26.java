// Stand-in for Minecraft's PersistentStateManager, saving to a map of NBT instead of files.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved;

    class_26(Map<String, class_2487> saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, key -> saved.containsKey(key)
                ? type.deserializer().apply(saved.get(key), null)
                : type.constructor().get());
    }

    /** Writes each dirty state, as the game does when it saves. */
    public void save() {
        loaded.forEach((id, state) -> {
            if (state.dirty) {
                saved.put(id, state.method_75(new class_2487(), null));
                state.dirty = false;
            }
        });
    }
}
