/*
 * Normalizes mailbox wood and colour strings and stores them as "wood" and "color" keys in a
 * stack's custom data component. The stack readers pass stored values back through wood() and
 * color(), so bad data falls back to the defaults.
 */
package com.telriro.pelipperpost;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class MailboxAppearance {
	/**
	 * The seven accepted colours, also used by the recipe to name apricorn items.
	 */
	public static final List<String> COLORS = List.of(
		"black",
		"blue",
		"green",
		"pink",
		"red",
		"white",
		"yellow"
	);
	public static final String DEFAULT_WOOD = "minecraft:oak_planks";
	public static final String DEFAULT_COLOR = "blue";

	private MailboxAppearance() {}

	public static String color(String color) {
		// Any other value, such as "purple", becomes "blue".
		return COLORS.contains(color) ? color : DEFAULT_COLOR;
	}

	public static String wood(String wood) {
		class_2960 id = class_2960.method_12829(wood);
		// Ids that cannot be parsed or are absent from the item registry become oak planks. Valid ids
		// come back in their toString form.
		return id != null && class_7923.field_41178.method_10250(id)
			? id.toString()
			: DEFAULT_WOOD;
	}

	public static class_2487 data(String wood, String color) {
		class_2487 data = new class_2487();
		data.method_10582("wood", wood(wood));
		data.method_10582("color", color(color));
		return data;
	}

	public static class_2487 data(class_1799 stack) {
		// Stacks without the component read as an empty compound.
		return stack.method_57825(
			class_9334.field_49628,
			class_9279.field_49302
		).method_57461();
	}

	public static String wood(class_1799 stack) {
		return wood(data(stack).method_10558("wood"));
	}

	public static String color(class_1799 stack) {
		return color(data(stack).method_10558("color"));
	}

	public static class_1799 stack(String wood, String color) {
		class_1799 stack = new class_1799(PelipperPost.MAILBOX);
		// Both values are normalized before being stored.
		stack.method_57379(
			class_9334.field_49628,
			class_9279.method_57456(data(wood, color))
		);
		return stack;
	}
}
