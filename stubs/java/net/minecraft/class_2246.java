// Stand-in for Minecraft's Blocks (class_2246): air, planks and the colours' concrete.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = register("air");
    public static final class_2248 field_10161 = register("oak_planks");
    public static final class_2248 SPRUCE_PLANKS = register("spruce_planks");
    public static final class_2248 BIRCH_PLANKS = register("birch_planks");
    public static final class_2248 field_10458 = register("black_concrete");
    public static final class_2248 field_10107 = register("white_concrete");

    static {
        // These are only registered; Minecraft also keeps each in its own field.
        for (String color : new String[] {"blue", "green", "pink", "red", "yellow"}) register(color + "_concrete");
    }

    private static class_2248 register(String path) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), new class_2248(class_4970.class_2251.method_9637()));
    }
}
