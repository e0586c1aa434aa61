// Stand-in for Minecraft's PlayerEntity (class_1657): profile, inventory and open menu.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    public final class_1723 field_7498 = new class_1723();
    public class_1703 field_7512 = field_7498;
    private int syncId;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(world, profile.getId());
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.main[inventory.field_7545];
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.main[inventory.field_7545] = stack;
    }

    public void method_17355(class_747 factory) {
        // Minecraft wraps sync ids to 1..100; this never wraps.
        field_7512 = factory.factory().createMenu(++syncId, inventory, this);
    }

    public void method_7346() {
        field_7512 = field_7498;
    }
}
