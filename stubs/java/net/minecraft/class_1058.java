// Stand-in for Minecraft's Sprite (class_1058): a block's square in the block atlas.
package net.minecraft;

public record class_1058(class_2960 id, float minU, float maxU, float minV, float maxV) {
    public float method_4594() {
        return minU;
    }

    public float method_4577() {
        return maxU;
    }

    public float method_4593() {
        return minV;
    }

    public float method_4575() {
        return maxV;
    }
}
