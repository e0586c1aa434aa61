/*
 * Names a mailbox item stack from its stored appearance: the colour's translation key and the wood
 * item's own name fill the two arguments of the variant key.
 */
package com.telriro.pelipperpost;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class MailboxItem extends class_1747 {
	public MailboxItem(class_2248 block, class_1792.class_1793 properties) {
		super(block, properties);
	}

	@Override
	public class_2561 method_7864(class_1799 stack) {
		class_2561 wood = class_7923.field_41178
			.method_10223(class_2960.method_60654(MailboxAppearance.wood(stack)))
			.method_7848();
		// For the colour red, the key is color.pelipperpost.red.
		class_2561 color = class_2561.method_43471(
			"color.pelipperpost." + MailboxAppearance.color(stack)
		);
		return class_2561.method_43469(
			"item.pelipperpost.mailbox_variant",
			color,
			wood
		);
	}
}
