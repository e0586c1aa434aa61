// Stand-in for Minecraft's GenericContainerScreenHandler (class_1707).
package net.minecraft;

public abstract class class_1707 extends class_1703 {
    private final class_1277 inventory;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1277 inventory, int rows) {
        super(type, syncId);
        // Minecraft also checks size, adds slots.
        this.inventory = inventory;
    }

    public class_1277 getInventory() {
        return inventory;
    }
}
