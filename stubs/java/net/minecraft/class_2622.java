// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622).
package net.minecraft;

public record class_2622(class_2338 pos, class_2487 nbt) implements class_2596 {
    public static class_2622 method_38585(class_2586 entity) {
        // Passes no registry lookup, unlike the game, which supplies the world's registries.
        return new class_2622(entity.field_11867, entity.method_16887(null));
    }
}
