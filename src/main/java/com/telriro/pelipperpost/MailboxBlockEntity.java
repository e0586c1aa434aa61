/*
 * Holds the wood and colour of one placed mailbox, saves them to NBT and sends them to clients
 * through the block entity update packet and the chunk's initial data.
 */
package com.telriro.pelipperpost;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

public final class MailboxBlockEntity extends class_2586 {
	private String wood = MailboxAppearance.DEFAULT_WOOD;
	private String color = MailboxAppearance.DEFAULT_COLOR;

	public MailboxBlockEntity(class_2338 pos, class_2680 state) {
		super(PelipperPost.MAILBOX_ENTITY, pos, state);
	}

	public String wood() {
		return wood;
	}

	public String color() {
		return color;
	}

	/**
	 * Both values are normalized from the stack's custom data; flag 3 on the update both notifies
	 * neighbours and sends the change to clients.
	 */
	public void setAppearance(class_1799 stack) {
		wood = MailboxAppearance.wood(stack);
		color = MailboxAppearance.color(stack);
		method_5431();
		if (field_11863 != null) {
			field_11863.method_8413(
				field_11867,
				method_11010(),
				method_11010(),
				3
			);
		}
	}

	@Override
	protected void method_11007(
		class_2487 nbt,
		class_7225.class_7874 lookup
	) {
		super.method_11007(nbt, lookup);
		nbt.method_10582("wood", wood);
		nbt.method_10582("color", color);
	}

	@Override
	protected void method_11014(
		class_2487 nbt,
		class_7225.class_7874 lookup
	) {
		super.method_11014(nbt, lookup);
		// Saved strings are normalized again on load, so an unknown wood id or colour falls back
		// to the defaults.
		wood = MailboxAppearance.wood(nbt.method_10558("wood"));
		color = MailboxAppearance.color(nbt.method_10558("color"));
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 lookup) {
		// Chunk data for clients reuses the entity's saved fields, so wood and colour arrive with
		// the chunk.
		return method_38244(lookup);
	}

	public class_2622 getUpdatePacket() {
		return class_2622.method_38585(this);
	}

	@Override
	public class_2596 method_38235() {
		return getUpdatePacket();
	}
}
