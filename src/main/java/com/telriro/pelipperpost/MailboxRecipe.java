/*
 * Implements a special crafting recipe that accepts only an exactly 3x3 grid with the layout
 * below. It crafts a mailbox stack whose colour comes from the apricorns and whose wood comes from
 * the planks item's registry id.
 */
package com.telriro.pelipperpost;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_9694;
import net.minecraft.class_9695;

/**
 * Fixed 3x3 layout: slots 0-2 hold one apricorn colour, slot 4 holds an iron ingot, and slots 3 and
 * 5-8 hold the same planks item.
 */
public final class MailboxRecipe extends class_1852 {
	public MailboxRecipe(class_7710 category) {
		super(category);
	}

	private static String apricornColor(class_1799 stack) {
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		for (String color : MailboxAppearance.COLORS) {
			// Compares against cobblemon:<colour>_apricorn for each allowed colour, so
			// cobblemon:red_apricorn gives "red" and any other item gives null.
			if (id.equals(class_2960.method_60655(
				"cobblemon",
				color + "_apricorn"
			))) {
				return color;
			}
		}
		return null;
	}

	public boolean matches(class_9694 input, class_1937 level) {
		if (input.method_59991() != 3 || input.method_59992() != 3) {
			return false;
		}
		// Slot 0 sets the colour; the loop below then requires slots 0 to 2 to give the same one.
		String color = apricornColor(input.method_59984(0));
		if (color == null
			|| !input.method_59984(4).method_31574(class_1802.field_8620)) {
			return false;
		}
		for (int i = 0; i < 3; i++) {
			if (!color.equals(apricornColor(input.method_59984(i)))) {
				return false;
			}
		}
		class_1799 planks = input.method_59984(3);
		// The planks must be a block item in the planks tag.
		if (!(planks.method_7909() instanceof class_1747)
			|| !planks.method_31573(class_3489.field_15537)) {
			return false;
		}
		// Only the item type is compared, so the remaining slots must hold the same planks as slot
		// 3.
		for (int i : new int[] {5, 6, 7, 8}) {
			if (!input.method_59984(i).method_31574(planks.method_7909())) {
				return false;
			}
		}
		return true;
	}

	public class_1799 assemble(
		class_9694 input,
		class_7225.class_7874 lookup
	) {
		// Reads just slots 0 and 3 and relies on matches having checked the rest.
		String color = apricornColor(input.method_59984(0));
		if (color == null) {
			return class_1799.field_8037;
		}
		return MailboxAppearance.stack(
			class_7923.field_41178
				.method_10221(input.method_59984(3).method_7909())
				.toString(),
			color
		);
	}

	@Override
	public boolean method_8113(int width, int height) {
		// Accepts any grid at least 3x3, while matching itself requires exactly 3x3.
		return width >= 3 && height >= 3;
	}

	@Override
	public class_1865<?> method_8119() {
		return PelipperPost.MAILBOX_RECIPE;
	}

	@Override
	public class_1799 method_8116(
		class_9695 input,
		class_7225.class_7874 lookup
	) {
		// Assumes the input is always a crafting grid, as the match check does.
		return assemble((class_9694) input, lookup);
	}

	@Override
	public boolean method_8115(class_9695 input, class_1937 level) {
		return matches((class_9694) input, level);
	}
}
