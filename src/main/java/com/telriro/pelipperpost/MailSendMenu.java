/*
 * Shows a six-row chest-style menu whose 54 slots are display buttons, so the sending player can
 * pick a registered recipient and then confirm sending the stack held when the menu opened. The
 * constructor takes three snapshots: the held slot index, a copy of the held stack and a
 * name-sorted recipient list. render() rebuilds every slot from two fields, page and selected; a
 * null selected shows the recipient list, otherwise the confirm screen. Plain left clicks on the
 * button grid either change those fields and re-render, or hand the snapshot to
 * PelipperPost.sendHeld and close.
 */
package com.telriro.pelipperpost;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public final class MailSendMenu extends class_1707 {
	private final class_3222 sender;
	private final class_2338 mailbox;
	private final int heldSlot;
	/**
	 * Copy of the main-hand stack at opening; it labels the buttons and is what gets passed on
	 * when sending.
	 */
	private final class_1799 held;
	private final class_1277 buttons;
	/**
	 * Owners with both an address and a name. The list is fixed for the menu's lifetime, so a page
	 * and slot always map to the same entry.
	 */
	private final List<UUID> recipients;
	/**
	 * Zero-based page, with 45 recipients per page.
	 */
	private int page;
	private UUID selected;

	public MailSendMenu(int id, class_1661 inventory, class_3222 sender, class_2338 pos) {
		// The same inventory object goes to the parent as the shown container and to the field
		// that render() rewrites.
		this(id, inventory, sender, pos, new class_1277(54));
	}

	private MailSendMenu(
		int id,
		class_1661 inventory,
		class_3222 sender,
		class_2338 pos,
		class_1277 buttons
	) {
		super(class_3917.field_17327, id, inventory, buttons, 6);
		this.sender = sender;
		this.mailbox = pos.method_10062();
		this.buttons = buttons;
		this.heldSlot = inventory.field_7545;
		this.held = sender.method_6047().method_7972();
		// Owners with no stored name are filtered out first, so the name comparator never sees a
		// null.
		this.recipients = PelipperPost.store.addresses.keySet()
			.stream()
			.filter(PelipperPost.store.ownerNames::containsKey)
			.sorted(Comparator.comparing(
				PelipperPost.store.ownerNames::get,
				String.CASE_INSENSITIVE_ORDER
			))
			.toList();
		render();
	}

	private class_1799 button(class_1792 item, String name, String... lore) {
		class_1799 stack = new class_1799(item);
		stack.method_57379(
			class_9334.field_49631,
			class_2561.method_43470(name)
		);
		stack.method_57379(
			class_9334.field_49632,
			new class_9290(Arrays.stream(lore)
				.<class_2561>map(class_2561::method_43470)
				.toList())
		);
		return stack;
	}

	private void render() {
		buttons.method_5448();
		// Every slot starts as a filler button named with a single space, so slots left unset
		// below still look uniform.
		for (int i = 0; i < 54; i++) {
			buttons.method_5447(i, button(class_1802.field_8871, " "));
		}
		if (selected == null) {
			for (int i = 0; i < 45; i++) {
				// Page 1, slot 0 gives index 45; the loop stops at the end of the list.
				int index = page * 45 + i;
				if (index >= recipients.size()) {
					break;
				}
				UUID owner = recipients.get(index);
				buttons.method_5447(i, button(
					class_1802.field_8407,
					PelipperPost.store.ownerNames.get(owner),
					"Click to choose this recipient."
				));
			}
			if (page > 0) {
				buttons.method_5447(45, button(class_1802.field_8107, "Previous page"));
			}
			// A next button appears only if entries remain past this page: with 90 recipients on
			// page 1, 2 * 45 is 90, which is not below 90, so none is shown.
			if ((page + 1) * 45 < recipients.size()) {
				buttons.method_5447(53, button(class_1802.field_8107, "Next page"));
			}
			if (recipients.isEmpty()) {
				buttons.method_5447(22, button(
					class_1802.field_8077,
					"No registered recipients",
					"Players must place a mailbox first."
				));
			}
			buttons.method_5447(49, button(
				class_1802.field_8077,
				"Cancel",
				"Your held item stays in your inventory."
			));
			buttons.method_5447(48, button(
				class_1802.field_8529,
				"Choose recipient (page " + (page + 1) + ")",
				"Sending your entire held stack: "
					+ held.method_7947()
					+ " x "
					+ held.method_7964().getString()
			));
		} else {
			// The preview is a copy, so replacing its lore leaves the held snapshot untouched.
			class_1799 preview = held.method_7972();
			preview.method_57379(
				class_9334.field_49632,
				new class_9290(List.of(class_2561.method_43470(
					"Preview only. Your actual item keeps all its data."
				)))
			);
			buttons.method_5447(22, preview);
			buttons.method_5447(30, button(
				class_1802.field_8131,
				"Send to " + PelipperPost.store.ownerNames.get(selected),
				"Send all "
					+ held.method_7947()
					+ " x "
					+ held.method_7964().getString(),
				"Pelipper will deliver this stack."
			));
			buttons.method_5447(32, button(class_1802.field_8107, "Back to recipients"));
			buttons.method_5447(49, button(
				class_1802.field_8077,
				"Cancel",
				"Your held item stays in your inventory."
			));
		}
		method_7623();
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// All four checks must hold for the menu to stay valid. Every click rechecks this,
		// so losing the mailbox, disabling the option or moving away closes the menu.
		return player == sender
			&& PostConfig.rightClickSending
			&& PelipperPost.ownsMailbox(sender, mailbox)
			&& sender.method_5707(class_243.method_24953(mailbox)) <= 64;
	}

	@Override
	public class_1799 method_7601(class_1657 player, int slot) {
		return class_1799.field_8037;
	}

	@Override
	public void method_7593(
		int slot,
		int button,
		class_1713 action,
		class_1657 player
	) {
		if (sender.field_7512 != this) {
			return;
		}
		if (player != sender || !method_7597(player)) {
			sender.method_7346();
			return;
		}
		// Other click types, mouse buttons and slots outside the 54 buttons are rejected without
		// changing any state.
		if (action != class_1713.field_7790 || button != 0 || slot < 0 || slot >= 54) {
			method_37420();
			return;
		}
		if (slot == 49) {
			sender.method_7346();
			return;
		}
		if (selected != null) {
			if (slot == 32) {
				selected = null;
				render();
			} else if (slot == 30) {
				PelipperPost.sendHeld(sender, mailbox, heldSlot, held, selected);
				sender.method_7346();
				// Refreshes the player's own inventory menu after the send.
				sender.field_7498.method_7623();
			}
		} else if (slot == 45 && page > 0) {
			page--;
			render();
		} else if (slot == 53 && (page + 1) * 45 < recipients.size()) {
			page++;
			render();
		} else if (slot < 45 && page * 45 + slot < recipients.size()) {
			selected = recipients.get(page * 45 + slot);
			render();
		}
		// Sending closes the menu and still reaches here, so only a menu that is still open is
		// resynced.
		if (sender.field_7512 == this) {
			method_37420();
		}
	}
}
