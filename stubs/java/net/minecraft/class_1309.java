// Stand-in for Minecraft's LivingEntity (class_1309).
package net.minecraft;

import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    private class_1799 mainHand = class_1799.field_8037;

    protected class_1309(class_1937 world, UUID uuid) {
        super(world, uuid);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        // Ignores hand, unlike Minecraft's separate off hand.
        mainHand = stack;
    }
}
