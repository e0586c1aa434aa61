// Stand-in for Minecraft's BlockRenderManager (class_776).
package net.minecraft;

public final class class_776 {
    public class_1087 method_3349(class_2680 state) {
        return new class_1087(state.method_26204());
    }
}
