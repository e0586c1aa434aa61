// Stand-in for Minecraft's ItemTags (class_3489).
package net.minecraft;

import java.util.HashSet;

public final class class_3489 {
    /**
     * Entries start empty here; in the game, data packs fill this tag.
     */
    public static final class_6862<class_1792> field_15537 = new class_6862<>(class_2960.method_60655("minecraft", "planks"), new HashSet<>());
}
