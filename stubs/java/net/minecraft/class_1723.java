// Stand-in for Minecraft's PlayerScreenHandler (class_1723).
package net.minecraft;

public final class class_1723 extends class_1703 {
    public static final class_2960 field_21668 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");

    class_1723() {
        super(null, 0);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Minecraft moves the stack; this always returns empty.
        return class_1799.field_8037;
    }
}
