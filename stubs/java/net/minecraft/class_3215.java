// Stand-in for Minecraft's ServerChunkManager (class_3215): counts tickets and keeps the loaded chunks.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class class_3215 {
    /** Ticket count per chunk, type, radius and argument. */
    public final Map<List<Object>, Integer> tickets = new HashMap<>();
    final Set<class_1923> loaded = new HashSet<>();

    public <T> void method_17297(class_3230<T> type, class_1923 pos, int radius, T argument) {
        tickets.merge(List.of(pos, type, radius, argument), 1, Integer::sum);
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) loaded.add(new class_1923(pos.x() + x, pos.z() + z));
        }
    }

    public <T> void method_17300(class_3230<T> type, class_1923 pos, int radius, T argument) {
        tickets.merge(List.of(pos, type, radius, argument), -1, Integer::sum);
    }

    public void unload(class_1923 pos) {
        loaded.remove(pos);
    }
}
