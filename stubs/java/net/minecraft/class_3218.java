// Stand-in for Minecraft's ServerWorld (class_3218).
package net.minecraft;

import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

public final class class_3218 extends class_1937 {
    private final class_3215 chunkManager = new class_3215();
    private final class_26 persistentStateManager;
    /** Set by a test to make the world refuse spawns. */
    public boolean refusesSpawns;

    public class_3218(class_5321<class_1937> key, Map<String, class_2487> save) {
        super(key);
        persistentStateManager = new class_26(save);
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public boolean method_22340(class_2338 pos) {
        return chunkManager.loaded.contains(new class_1923(pos));
    }

    public void method_22350(class_2338 pos) {
        chunkManager.loaded.add(new class_1923(pos));
    }

    /**
     * Fixed at 320 here; Minecraft derives it from the dimension type.
     */
    public int method_31600() {
        return 320;
    }

    public boolean method_8649(class_1297 entity) {
        if (refusesSpawns) return false;
        entities.add(entity);
        ServerEntityEvents.ENTITY_LOAD.listeners.forEach(listener -> listener.onLoad(entity, this));
        return true;
    }
}
