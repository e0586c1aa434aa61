// Stand-in for Minecraft's PersistentStateManager (class_26): cached, saved states.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_26 {
    private final Map<String, class_2487> save;
    private final Map<String, class_18> states = new HashMap<>();

    class_26(Map<String, class_2487> save) {
        this.save = save;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) states.computeIfAbsent(id, key -> save.containsKey(key) ? type.deserializer().apply(save.get(key), null) : type.constructor().get());
    }

    /**
     * Writes every cached state; Minecraft skips states not marked dirty.
     */
    public void save() {
        states.forEach((id, state) -> save.put(id, state.method_75(new class_2487(), null)));
    }
}
