// Stand-in for Minecraft's CraftingRecipeInput (class_9694).
package net.minecraft;

import java.util.List;

/**
 * No empty rows or columns are trimmed.
 */
public record class_9694(int width, int height, List<class_1799> stacks) implements class_9695 {
    public int method_59991() {
        return width;
    }

    public int method_59992() {
        return height;
    }

    @Override
    public class_1799 method_59984(int slot) {
        return stacks.get(slot);
    }
}
