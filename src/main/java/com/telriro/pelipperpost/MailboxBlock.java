/*
 * Defines the mailbox block: a facing and a custom flag in its state, a three-box shape and a
 * block entity holding the appearance. Placement copies the item's appearance into the block
 * entity and registers the mailbox for a placing server player, and right-clicks by a server
 * player go to PelipperPost.rightClickMailbox. Pick-block rebuilds a matching item, and replacing
 * the block with a different one removes any stored address at that position.
 */
package com.telriro.pelipperpost;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

public final class MailboxBlock extends class_2248 implements class_2343 {
	public static final MapCodec<MailboxBlock> CODEC =
		method_54094(MailboxBlock::new);
	/**
	 * Default is false, but placement always sets it true. It selects the render type.
	 */
	public static final class_2746 CUSTOM = class_2746.method_11825("custom");
	public static final class_2753 FACING = class_2741.field_12481;

	public MailboxBlock(class_4970.class_2251 properties) {
		super(properties);
		// The default state faces north with the custom flag off.
		method_9590(field_10647.method_11664()
			.method_11657(FACING, class_2350.field_11043)
			.method_11657(CUSTOM, false));
	}

	@Override
	public MapCodec<MailboxBlock> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(
		class_2689.class_2690<class_2248, class_2680> builder
	) {
		builder.method_11667(FACING, CUSTOM);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// Faces opposite the placer's horizontal facing, so the front points back at the placer.
		return method_9564()
			.method_11657(FACING, context.method_8042().method_10153())
			.method_11657(CUSTOM, true);
	}

	@Override
	protected class_265 method_9530(
		class_2680 state,
		class_1922 level,
		class_2338 pos,
		class_3726 context
	) {
		// Coordinates are sixteenths of a block: a base slab from 0 to 2, a post from 2 to 9 and
		// the box from 9 to 16.
		return class_259.method_17786(
			method_9541(1, 0, 1, 15, 2, 15),
			method_9541(6, 2, 6, 10, 9, 10),
			method_9541(2, 9, 2, 14, 16, 14)
		);
	}

	@Override
	public void method_9567(
		class_1937 level,
		class_2338 pos,
		class_2680 state,
		class_1309 by,
		class_1799 stack
	) {
		// The appearance is copied from the placed stack before any registration.
		if (level.method_8321(pos) instanceof MailboxBlockEntity mailbox) {
			mailbox.setAppearance(stack);
		}
		if (by instanceof class_3222 player) {
			PelipperPost.registerMailbox(player, pos);
		}
	}

	@Override
	protected class_1269 method_55766(
		class_2680 state,
		class_1937 level,
		class_2338 pos,
		class_1657 player,
		class_3965 hit
	) {
		if (player instanceof class_3222 sp) {
			PelipperPost.rightClickMailbox(sp, pos);
		}
		return class_1269.method_29236(level.field_9236);
	}

	@Override
	protected class_9062 method_55765(
		class_1799 stack,
		class_2680 state,
		class_1937 level,
		class_2338 pos,
		class_1657 player,
		class_1268 hand,
		class_3965 hit
	) {
		if (player instanceof class_3222 sp
			&& hand == class_1268.field_5808) {
			PelipperPost.rightClickMailbox(sp, pos);
		}
		return class_9062.method_55644(level.field_9236);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new MailboxBlockEntity(pos, state);
	}

	@Override
	public class_1799 method_9574(
		class_4538 level,
		class_2338 pos,
		class_2680 state
	) {
		// Without a mailbox block entity, the picked item gets the default oak and blue look.
		return level.method_8321(pos) instanceof MailboxBlockEntity mailbox
			? MailboxAppearance.stack(mailbox.wood(), mailbox.color())
			: MailboxAppearance.stack(
				MailboxAppearance.DEFAULT_WOOD,
				MailboxAppearance.DEFAULT_COLOR
			);
	}

	@Override
	protected class_2464 method_9604(class_2680 state) {
		// A state placed by a player uses the first render type; any state left at the default
		// uses the other.
		return state.method_11654(CUSTOM)
			? class_2464.field_11456
			: class_2464.field_11458;
	}

	@Override
	protected void method_9536(
		class_2680 oldState,
		class_1937 level,
		class_2338 pos,
		class_2680 newState,
		boolean moved
	) {
		// Runs on the server only when the block becomes a different block, not when only its
		// state changes, and only once the store is loaded.
		if (!level.field_9236 && !oldState.method_27852(newState.method_26204())
			&& PelipperPost.store != null) {
			// Matches on both the dimension id and the position, since the same coordinates can
			// exist in several dimensions; the owner's name entry is left in place.
			PelipperPost.store.addresses.entrySet().removeIf(entry ->
				entry.getValue().dimension().equals(
					level.method_27983().method_29177().toString()
				) && entry.getValue().pos().equals(pos)
			);
			// Marks the saved data dirty so the removal is written out.
			PelipperPost.store.method_80();
		}
		super.method_9536(oldState, level, pos, newState, moved);
	}
}
