// Stand-in for Minecraft's Items (class_1802): the items named, and planks.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 AIR = item("air");
    public static final class_1792 field_8077 = item("barrier");
    public static final class_1792 field_8107 = item("arrow");
    public static final class_1792 field_8131 = item("lime_dye");
    public static final class_1792 field_8360 = item("written_book");
    public static final class_1792 field_8407 = item("paper");
    public static final class_1792 field_8529 = item("book");
    public static final class_1792 field_8620 = item("iron_ingot");
    public static final class_1792 field_8674 = item("writable_book");
    public static final class_1792 field_8871 = item("gray_stained_glass_pane");
    public static final class_1792 OAK_PLANKS = planks(class_2246.field_10161);
    public static final class_1792 SPRUCE_PLANKS = planks(class_2246.SPRUCE_PLANKS);
    public static final class_1792 BIRCH_PLANKS = planks(class_2246.BIRCH_PLANKS);

    private static class_1792 item(String path) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), new class_1792(new class_1792.class_1793()));
    }

    private static class_1792 planks(class_2248 block) {
        var item = class_2378.method_10230(class_7923.field_41178, class_7923.field_41175.method_10221(block), new class_1747(block, new class_1792.class_1793()));
        // Minecraft loads tag contents from data packs; here planks join this tag in code.
        class_3489.field_15537.values().add(item);
        return item;
    }
}
