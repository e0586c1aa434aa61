// Stand-in for Minecraft's Registries (class_7923).
package net.minecraft;

import java.lang.invoke.MethodHandles;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>();
    public static final class_2378<class_1865<?>> field_41189 = new class_2378<>();

    static {
        // The vanilla blocks and items are registered as soon as the registries exist, as the game's bootstrap does.
        try {
            MethodHandles.lookup().ensureInitialized(class_2246.class);
            MethodHandles.lookup().ensureInitialized(class_1802.class);
        } catch (IllegalAccessException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
