/*
 * Keeps the mod's per-world saved data, all keyed by player UUID: player names, one mailbox
 * address per player and each player's inbox. Saving flattens the maps into two NBT lists,
 * "addresses" and "mail", with each entry carrying its owner UUID; load rebuilds the maps from
 * those lists. Names are written only inside address entries, so a name without an address is not
 * kept across saves.
 */
package com.telriro.pelipperpost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

public final class MailStore extends class_18 {
	/**
	 * Pairs a fresh store for new worlds with load for saved data, together with a data-fixer
	 * type.
	 */
	public static final class_18.class_8645<MailStore> FACTORY =
		new class_18.class_8645<>(
			MailStore::new,
			MailStore::load,
			class_4284.field_19212
		);

	public final Map<UUID, String> ownerNames = new HashMap<>();
	public final Map<UUID, Address> addresses = new HashMap<>();
	public final Map<UUID, List<Mail>> inboxes = new HashMap<>();

	public record Address(String dimension, class_2338 pos) {
	}

	public static final class Mail {
		public final String sender, message;
		/**
		 * Unlike sender and message, the stack and delivered flag can change after creation.
		 */
		public class_1799 stack;
		public boolean delivered;

		public Mail(
			String sender,
			String message,
			class_1799 stack,
			boolean delivered
		) {
			this.sender = sender;
			this.message = message;
			this.stack = stack;
			this.delivered = delivered;
		}
	}

	public List<Mail> inbox(UUID owner) {
		// Creates and stores an empty list on first access, so callers can append directly.
		return inboxes.computeIfAbsent(owner, unused -> new ArrayList<>());
	}

	public static MailStore load(
		class_2487 tag,
		class_7225.class_7874 lookup
	) {
		MailStore store = new MailStore();
		// Type 10 selects compound entries; the owner UUID is read twice, once for each map.
		for (class_2520 value : tag.method_10554("addresses", 10)) {
			class_2487 nbt = (class_2487) value;
			store.ownerNames.put(nbt.method_25926("owner"), nbt.method_10558("name"));
			store.addresses.put(nbt.method_25926("owner"), new Address(
				nbt.method_10558("dimension"),
				class_2338.method_10092(nbt.method_10537("pos"))
			));
		}
		for (class_2520 value : tag.method_10554("mail", 10)) {
			class_2487 nbt = (class_2487) value;
			store.inbox(nbt.method_25926("owner")).add(new Mail(
				nbt.method_10558("sender"),
				nbt.method_10558("message"),
				class_1799.method_57359(lookup, nbt.method_10562("stack")),
				nbt.method_10577("delivered")
			));
		}
		return store;
	}

	@Override
	public class_2487 method_75(
		class_2487 tag,
		class_7225.class_7874 lookup
	) {
		class_2499 addresses = new class_2499();
		class_2499 mail = new class_2499();
		this.addresses.forEach((owner, address) -> {
			class_2487 nbt = new class_2487();
			nbt.method_25927("owner", owner);
			nbt.method_10582("name", ownerNames.getOrDefault(owner, ""));
			nbt.method_10582("dimension", address.dimension());
			nbt.method_10544("pos", address.pos().method_10063());
			addresses.add(nbt);
		});
		// Mail is written in each inbox's list order and load appends in read order, so per-owner
		// order survives a save.
		inboxes.forEach((owner, items) -> items.forEach(item -> {
			class_2487 nbt = new class_2487();
			nbt.method_25927("owner", owner);
			nbt.method_10582("sender", item.sender);
			nbt.method_10582("message", item.message);
			nbt.method_10556("delivered", item.delivered);
			// An empty stack writes no "stack" key at all.
			if (!item.stack.method_7960()) {
				nbt.method_10566(
					"stack",
					item.stack.method_57358(lookup)
				);
			}
			mail.add(nbt);
		}));
		tag.method_10566("addresses", addresses);
		tag.method_10566("mail", mail);
		return tag;
	}
}
