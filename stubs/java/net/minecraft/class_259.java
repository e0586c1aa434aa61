// Stand-in for Minecraft's VoxelShapes (class_259).
package net.minecraft;

import java.util.ArrayList;

public final class class_259 {
    /**
     * Concatenates boxes; Minecraft merges overlapping volumes.
     */
    public static class_265 method_17786(class_265 first, class_265... others) {
        var boxes = new ArrayList<>(first.boxes());
        for (var shape : others) boxes.addAll(shape.boxes());
        return new class_265(boxes);
    }
}
