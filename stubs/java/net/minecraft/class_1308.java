// Stand-in for Minecraft's MobEntity (class_1308); nothing here runs AI.
package net.minecraft;

import java.util.UUID;

public abstract class class_1308 extends class_1309 {
    protected class_1308(class_1937 world, UUID uuid) {
        super(world, uuid);
    }

    public void method_5977(boolean aiDisabled) {
    }
}
