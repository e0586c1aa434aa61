// Stand-in for Minecraft's ItemPlacementContext (class_1750).
package net.minecraft;

public final class class_1750 {
    private final class_1657 player;

    public class_1750(class_1657 player) {
        this.player = player;
    }

    public class_2350 method_8042() {
        // Yaw 0 faces south, 90 west, 180 north, 270 east.
        var horizontal = new class_2350[] {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034};
        return horizontal[(int) Math.floor(player.method_36454() / 90 + 0.5) & 3];
    }
}
