// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots and the selected one.
package net.minecraft;

import java.util.Arrays;

public final class class_1661 {
    public final class_1799[] main = new class_1799[36];
    public int field_7545;

    public class_1661() {
        Arrays.fill(main, class_1799.field_8037);
    }

    /** Fills matching stacks, then empty slots, up to 64; the rest stays in stack. */
    public boolean method_7394(class_1799 stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < main.length && !stack.method_7960(); i++) {
                if (pass == 1 && main[i].method_7960()) {
                    main[i] = stack.method_7972();
                    main[i].setCount(0);
                } else if (pass == 1 || main[i].method_7960() || !class_1799.areItemsAndComponentsEqual(main[i], stack)) {
                    continue;
                }
                int moved = Math.min(64 - main[i].method_7947(), stack.method_7947());
                main[i].setCount(main[i].method_7947() + moved);
                stack.setCount(stack.method_7947() - moved);
            }
        }
        return stack.method_7960();
    }
}
