// Stand-in for Minecraft's BlockEntity (class_2586).
package net.minecraft;

public abstract class class_2586 {
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private final class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        field_11867 = pos;
        cachedState = state;
    }

    public class_2680 method_11010() {
        return cachedState;
    }

    /**
     * Empty here; Minecraft marks the chunk as needing a save.
     */
    public void method_5431() {
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 lookup) {
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 lookup) {
    }

    public final class_2487 method_38244(class_7225.class_7874 lookup) {
        var nbt = new class_2487();
        method_11007(nbt, lookup);
        return nbt;
    }

    public class_2487 method_16887(class_7225.class_7874 lookup) {
        return new class_2487();
    }

    public class_2596 method_38235() {
        return null;
    }
}
