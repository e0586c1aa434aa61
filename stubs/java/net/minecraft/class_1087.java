// Stand-in for Minecraft's BakedModel (class_1087).
package net.minecraft;

public final class class_1087 {
    private final class_2248 block;

    class_1087(class_2248 block) {
        this.block = block;
    }

    public class_1058 method_4711() {
        // Each block has its own square of a 64 x 64 block atlas, at its place in the block registry.
        int index = class_7923.field_41175.getRawId(block);
        float u = index % 64 / 64f;
        float v = index / 64 / 64f;
        return new class_1058(class_7923.field_41175.method_10221(block), u, u + 1 / 64f, v, v + 1 / 64f);
    }
}
