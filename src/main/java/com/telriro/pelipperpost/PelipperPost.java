/*
 * Runs a mail service on a Fabric server. Players register a mailbox block as their address, then
 * queue letters or item parcels by command or by right-clicking with a held stack, and a courier
 * Pelipper flies each recipient's pending mail to that mailbox before they collect it. Sending
 * only appends undelivered entries to the persisted store. The server tick later finds recipients
 * with undelivered mail, keeps their mailbox chunk loaded with a ticket, spawns a bird and tracks
 * it in flights until the outbound leg marks the carried letters delivered. The store, flights
 * map, cooldowns and tick counter are shared static state: they are set up when the server starts
 * and cleared when it stops, so every entry point expects a running server.
 */
package com.telriro.pelipperpost;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_1923;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3230;
import net.minecraft.class_3489;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_747;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9262;
import net.minecraft.class_9302;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PelipperPost implements ModInitializer {
    public static final Logger LOG = LoggerFactory.getLogger("pelipperpost");
    public static final String COURIER_TAG = "pelipperpost.courier";
    public static final MailboxBlock MAILBOX = new MailboxBlock(class_4970.class_2251.method_9637().method_9632(2.5f).method_22488());
    public static class_2591<MailboxBlockEntity> MAILBOX_ENTITY;
    public static class_1865<MailboxRecipe> MAILBOX_RECIPE;
    public static MailStore store;
    /**
     * One active flight per recipient UUID; the tick loop spawns a bird only for owners absent
     * from this map.
     */
    private static final Map<UUID, Flight> flights = new HashMap<>();
    /**
     * Maps a sender UUID to the value of ticks at their last successful send, which sendProblem
     * compares against.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    /**
     * Counts server ticks since the last start and drives both the send cooldown and the 40-tick
     * dispatch cadence.
     */
    private static long ticks;
    private static final class_3230<class_1923> MAIL_TICKET = class_3230.method_20628("pelipperpost", Comparator.comparingLong(class_1923::method_8324), 20 * 11);

    /**
     * Drops the mail ticket on the address's chunk so the chunk can unload again; called whenever
     * a flight ends or a dispatch is abandoned.
     */
    private static void release(class_3218 world, MailStore.Address address) {
        var chunk = new class_1923(address.pos());
        world.method_14178().method_17300(MAIL_TICKET, chunk, 2, chunk);
    }

    /**
     * Per-courier state: the bird, its destination, the mail it carries (a snapshot of the
     * undelivered entries at dispatch) and the two path endpoints. The age field advances once per
     * tick.
     */
    private static final class Flight {
        final PokemonEntity bird;
        final MailStore.Address address;
        final List<MailStore.Mail> letters;
        final class_243 start;
        final class_243 target;
        int age;

        Flight(PokemonEntity bird, MailStore.Address address, List<MailStore.Mail> letters, class_243 start, class_243 target) {
            this.bird = bird;
            this.address = address;
            this.letters = letters;
            this.start = start;
            this.target = target;
        }
    }

    @Override
    public void onInitialize() {
        var id = class_2960.method_60655("pelipperpost", "mailbox");
        class_2378.method_10230(class_7923.field_41175, id, MAILBOX);
        class_2378.method_10230(class_7923.field_41178, id, new MailboxItem(MAILBOX, new class_1792.class_1793()));
        MAILBOX_ENTITY = class_2378.method_10230(class_7923.field_41181, id, class_2591.class_2592.method_20528(MailboxBlockEntity::new, MAILBOX).method_11034(null));
        MAILBOX_RECIPE = class_2378.method_10230(class_7923.field_41189, id, new class_1866<MailboxRecipe>(MailboxRecipe::new));
        // Adds mailbox variants to a creative tab: every registered block item in the checked tag
        // gets one stack per MailboxAppearance colour, keyed by that item's registry id.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
            for (var candidate : class_7923.field_41178) {
                if (candidate instanceof class_1747 && candidate.method_40131().method_40220(class_3489.field_15537)) {
                    for (var color : MailboxAppearance.COLORS) {
                        entries.method_45420(MailboxAppearance.stack(class_7923.field_41178.method_10221(candidate).toString(), color));
                    }
                }
            }
        });
        // On each start the config is loaded and the store is fetched from the primary world's
        // saved data. ticks restarts at zero, so old cooldown timestamps are cleared to keep the
        // two comparable.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            PostConfig.load();
            store = server.method_30002().method_17983().method_17924(
                MailStore.FACTORY,
                "pelipperpost"
            );
            ticks = 0;
            cooldowns.clear();
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Birds in flight are discarded and their tickets released. Letters they carried that
            // had not reached age 80 stay undelivered and are dispatched again after the next
            // start.
            flights.values().forEach(f -> {
                release((class_3218) f.bird.method_37908(), f.address);
                f.bird.method_31472();
            });
            flights.clear();
            store = null;
            cooldowns.clear();
        });
        // A courier-tagged entity that is not the bird of a live flight is discarded on load,
        // which clears couriers left in saved chunks; this is why tick registers a flight before
        // spawning its bird.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity.method_5752().contains(COURIER_TAG) && flights.values().stream().noneMatch(f -> f.bird == entity)) {
                entity.method_31472();
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(PelipperPost::tick);
        CommandRegistrationCallback.EVENT.register((dispatcher, registries, environment) -> dispatcher.register(
                class_2170.method_9247("pelippermail")
                        .executes(ctx -> {
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Place a mailbox, then use /pelippermail letter <player> <message> or /pelippermail parcel <player> <message>. Parcels send your entire main-hand stack. Right-click your mailbox empty-handed to collect. Hold a book or item to choose a recipient and send it."), false);
                            return 1;
                        })
                        .then(class_2170.method_9247("letter").then(class_2170.method_9244("player", StringArgumentType.word()).then(class_2170.method_9244("message", StringArgumentType.greedyString()).executes(ctx -> send(ctx.getSource(), StringArgumentType.getString(ctx, "player"), StringArgumentType.getString(ctx, "message"), false)))))
                        .then(class_2170.method_9247("parcel").then(class_2170.method_9244("player", StringArgumentType.word()).then(class_2170.method_9244("message", StringArgumentType.greedyString()).executes(ctx -> send(ctx.getSource(), StringArgumentType.getString(ctx, "player"), StringArgumentType.getString(ctx, "message"), true)))))
                        .then(class_2170.method_9247("reload").requires(source -> source.method_9259(2)).executes(ctx -> {
                            boolean ok = PostConfig.load();
                            ctx.getSource().method_9226(() -> class_2561.method_43470(ok
                                ? "Pelipper Post config reloaded. rightClickSending=" + PostConfig.rightClickSending
                                : "Config could not be read. Right-click sending is disabled; check the server log."), false);
                            return ok ? 1 : 0;
                        }))
                        .then(class_2170.method_9247("status").executes(ctx -> {
                            // Counts the caller's delivered entries (ready to collect) and
                            // undelivered entries (waiting for a courier).
                            var p = ctx.getSource().method_9207();
                            var list = store.inbox(p.method_5667());
                            p.method_43496(class_2561.method_43470("Pelipper Post: " + list.stream().filter(m -> m.delivered).count() + " ready, " + list.stream().filter(m -> !m.delivered).count() + " in transit."));
                            return 1;
                        }))
        ));
    }

    /**
     * Any address entry equal to this one, under any owner, is removed first so that a block
     * position belongs to at most one player; the put then replaces the player's earlier address,
     * if any. The profile name is stored for the name lookup in send.
     */
    public static void registerMailbox(class_3222 player, class_2338 pos) {
        var address = new MailStore.Address(player.method_37908().method_27983().method_29177().toString(), pos.method_10062());
        store.addresses.entrySet().removeIf(e -> e.getValue().equals(address));
        store.addresses.put(player.method_5667(), address);
        store.ownerNames.put(player.method_5667(), player.method_7334().getName());
        store.method_80();
        player.method_43496(class_2561.method_43470("Your Pelipper Post mailbox is registered! This is now your delivery address."));
    }

    /**
     * Hands out one delivered entry per call, the first in inbox order.
     */
    public static void openMailbox(class_3222 player, class_2338 pos) {
        if (!ownsMailbox(player, pos)) {
            player.method_43496(class_2561.method_43470("This is not your registered mailbox. Place your own mailbox to receive mail."));
            return;
        }
        var inbox = store.inbox(player.method_5667());
        var mail = inbox.stream().filter(m -> m.delivered).findFirst().orElse(null);
        if (mail == null) {
            // No entry is delivered at this point, so the count shown is mail still in transit.
            player.method_43496(class_2561.method_43470("No mail ready. Waiting for Pelipper: " + inbox.size()));
            return;
        }
        player.method_43496(class_2561.method_43470("Mail from " + mail.sender + ": " + mail.message));
        // Inserting moves items out of mail.stack into the inventory, so the stack shrinks by
        // whatever fits; a full inventory leaves part or all of it in the mail.
        if (!mail.stack.method_7960()) {
            player.method_31548().method_7394(mail.stack);
            player.field_7512.method_7623();
        }
        // Emptiness is checked again after insertion. An entry leaves the inbox only when nothing
        // is left, so a partial collection keeps the entry with its leftover stack for the next
        // click; an entry whose stack was already empty is removed at once.
        if (mail.stack.method_7960()) {
            inbox.remove(mail);
            player.method_43496(class_2561.method_43470("Mail collected."));
        } else {
            player.method_43496(class_2561.method_43470("Make inventory space and click again to collect the remaining items."));
        }
        store.method_80();
    }

    /**
     * True only when the store exists, the position in the player's current dimension equals their
     * registered address, and the block there is still a mailbox.
     */
    public static boolean ownsMailbox(class_3222 player, class_2338 pos) {
        return store != null
            && new MailStore.Address(player.method_37908().method_27983().method_29177().toString(), pos).equals(store.addresses.get(player.method_5667()))
            && player.method_37908().method_8320(pos).method_27852(MAILBOX);
    }

    public static void rightClickMailbox(class_3222 player, class_2338 pos) {
        if (!ownsMailbox(player, pos)) {
            player.method_43496(class_2561.method_43470("This is not your registered mailbox. Place your own mailbox to send or receive mail."));
            return;
        }
        // With right-click sending on and something in the main hand, the send menu opens;
        // otherwise, including when the option is off, the click collects mail.
        if (PostConfig.rightClickSending && !player.method_6047().method_7960()) {
            player.method_17355(new class_747((id, inventory, p) -> new MailSendMenu(id, inventory, player, pos), class_2561.method_43473()));
            return;
        }
        openMailbox(player, pos);
    }

    /**
     * Returns null when a send may go ahead, otherwise the first failing reason in this order.
     * Cooldown example: at ticks=0 with no earlier send, 0 - (-100) = 100, which is not under 100,
     * so the first send after a start is allowed; after a send at tick 500, further sends are
     * blocked until tick 600.
     */
    private static String sendProblem(class_3222 sender, UUID owner, String message) {
        if (store == null) return "Pelipper Post is not ready.";
        if (message.length() > 512) return "Messages must be 512 characters or fewer.";
        if (ticks - cooldowns.getOrDefault(sender.method_5667(), -100L) < 100) return "Wait 5 seconds between mail sends.";
        if (owner == null || !store.ownerNames.containsKey(owner)) return "That player was not found.";
        if (!store.addresses.containsKey(owner)) return "That player needs to place a mailbox first.";
        // The cap counts delivered and undelivered entries alike.
        if (store.inbox(owner).size() >= 100) return "That mailbox is full (100 deliveries).";
        return null;
    }

    /**
     * New entries start undelivered for the tick loop to pick up; the sender's cooldown starts
     * here, so only a successful queue counts.
     */
    private static void queue(class_3222 sender, UUID owner, String message, class_1799 stack) {
        store.inbox(owner).add(new MailStore.Mail(sender.method_7334().getName(), message, stack, false));
        store.method_80(); cooldowns.put(sender.method_5667(), ticks);
        sender.method_43496(class_2561.method_43470("Pelipper will deliver your mail to " + store.ownerNames.get(owner) + " to their registered mailbox, even if they are offline or far away."));
    }

    /**
     * Called from the send menu after the player picks a recipient, so every precondition is
     * checked again: the option, ownership, a squared distance of at most 64 (8 blocks) from the
     * mailbox centre, and that the selected hotbar slot and held stack still match what was
     * chosen.
     */
    public static boolean sendHeld(class_3222 sender, class_2338 pos, int slot, class_1799 expected, UUID owner) {
        if (!PostConfig.rightClickSending || !ownsMailbox(sender, pos) || sender.method_5707(class_243.method_24953(pos)) > 64) {
            sender.method_43496(class_2561.method_43470("Sending cancelled: this mailbox is no longer available."));
            return false;
        }
        if (sender.method_31548().field_7545 != slot || expected.method_7960() || !class_1799.method_7973(expected, sender.method_6047())) {
            sender.method_43496(class_2561.method_43470("Sending cancelled: your held stack changed. Right-click again to select it."));
            return false;
        }
        // Either of the two compared items gets the letter text; any other stack is sent as a
        // parcel.
        var message = expected.method_31574(class_1802.field_8360) || expected.method_31574(class_1802.field_8674) ? "A letter for you." : "A parcel for you.";
        var problem = sendProblem(sender, owner, message);
        if (problem != null) { sender.method_43496(class_2561.method_43470(problem)); return false; }
        // The whole stack is copied before the main hand is emptied, so the queued parcel holds
        // the items the player gives up.
        var parcel = sender.method_6047().method_7972();
        sender.method_6122(class_1268.field_5808, class_1799.field_8037);
        queue(sender, owner, message, parcel);
        return true;
    }

    /**
     * Recipient names are matched case-insensitively against stored owner names, and the first
     * match wins. A parcel takes the entire main-hand stack. A letter is a new single item
     * carrying a book component titled Pelipper Post, authored by the sender, with the message as
     * its only page.
     */
    private static int send(class_2168 source, String name, String message, boolean parcel) throws CommandSyntaxException {
        var sender = source.method_9207();
        UUID owner = store.ownerNames.entrySet().stream().filter(e -> e.getValue().equalsIgnoreCase(name)).map(Map.Entry::getKey).findFirst().orElse(null);
        var problem = sendProblem(sender, owner, message);
        if (problem != null) { source.method_9213(class_2561.method_43470(problem)); return 0; }
        class_1799 stack;
        if (parcel) {
            if (sender.method_6047().method_7960()) { source.method_9213(class_2561.method_43470("Hold the stack you want to send in your main hand.")); return 0; }
            stack = sender.method_6047().method_7972();
            sender.method_6122(class_1268.field_5808, class_1799.field_8037);
        } else {
            stack = new class_1799(class_1802.field_8360);
            stack.method_57379(class_9334.field_49606, new class_9302(
                class_9262.method_57137("Pelipper Post"),
                sender.method_7334().getName(),
                0,
                List.of(class_9262.method_57137(class_2561.method_43470(message))),
                true
            ));
        }
        queue(sender, owner, message, stack);
        return 1;
    }

    /**
     * Each tick first advances every flight, then every 40 ticks dispatches new couriers.
     */
    private static void tick(MinecraftServer server) {
        if (store == null) return;
        ticks++;
        var iterator = flights.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            var f = entry.getValue();
            var world = (class_3218) f.bird.method_37908();
            // A flight is abandoned when its bird is gone, the owner's address has changed, the
            // mailbox chunk is not loaded, or the block is no longer a mailbox. Its letters keep
            // their state, so undelivered ones are picked up by a later dispatch.
            if (f.bird.method_31481() || !f.address.equals(store.addresses.get(entry.getKey()))
                    || !world.method_22340(f.address.pos())
                    || !world.method_8320(f.address.pos()).method_27852(MAILBOX)) {
                release(world, f.address); f.bird.method_31472(); iterator.remove(); continue;
            }
            f.age++;
            // Path by age: ages 1 to 80 move from start to target (age 40 is halfway), 81 to 100
            // hover at the target, and 101 to 160 return to start over 60 ticks (age 130 is
            // halfway back).
            class_243 next = f.age <= 80 ? f.start.method_35590(f.target, f.age / 80.0)
                : f.age <= 100 ? f.target
                : f.target.method_35590(f.start, (f.age - 100) / 60.0);
            // The bird is never moved into an unloaded chunk; the flight ends there instead.
            if (!world.method_22340(class_2338.method_49638(next))) {
                release(world, f.address); f.bird.method_31472(); iterator.remove(); continue;
            }
            f.bird.method_5814(next.field_1352, next.field_1351, next.field_1350);
            // Yaw faces along the current leg as atan2(-dx, dz) in degrees, so a leg heading along
            // +z gives 0 and one along -x gives 90; the head is then turned to match.
            var direction = f.age <= 100 ? f.target.method_1020(f.start) : f.start.method_1020(f.target);
            f.bird.method_36456((float) Math.toDegrees(Math.atan2(-direction.field_1352, direction.field_1350)));
            f.bird.method_5847(f.bird.method_36454());
            // Arrival at age 80 marks the carried snapshot delivered, saves, and tells the
            // recipient if they are online. Mail queued after dispatch is not in the snapshot and
            // waits for the next flight.
            if (f.age == 80) {
                f.letters.forEach(m -> m.delivered = true);
                store.method_80();
                var player = server.method_3760().method_14602(entry.getKey());
                if (player != null) player.method_43496(class_2561.method_43470("Pelipper delivered " + f.letters.size() + " mail item(s)! Right-click your mailbox to collect."));
            }
            // The bird stays through the return leg and is removed at 160.
            if (f.age >= 160) {
                release(world, f.address);
                f.bird.method_31472();
                iterator.remove();
            }
        }
        if (ticks % 40 != 0) return;
        // Iterates over a copy because addresses whose mailbox is gone are removed inside the
        // loop.
        for (var entry : new ArrayList<>(store.addresses.entrySet())) {
            var owner = entry.getKey(); var address = entry.getValue();
            // Only owners with no active flight and at least one undelivered entry get a courier.
            if (flights.containsKey(owner) || store.inbox(owner).stream().filter(m -> !m.delivered).findAny().isEmpty()) continue;
            var world = server.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(address.dimension())));
            if (world == null) continue;
            var chunk = new class_1923(address.pos());
            // The ticket and the block fetch load the mailbox chunk even when no player is near,
            // so the check below sees the real block.
            world.method_14178().method_17297(MAIL_TICKET, chunk, 2, chunk);
            world.method_22350(address.pos());
            // A missing mailbox unregisters the address only if it is still this owner's value;
            // the mail stays queued until a new mailbox is registered.
            if (!world.method_8320(address.pos()).method_27852(MAILBOX)) { release(world, address);  store.addresses.remove(owner, address); store.method_80(); continue; }
            // 1.8 above the block centre, kept 0.5 below the top of the world.
            var target = class_243.method_24953(address.pos()).method_1031(0, 1.8, 0);
            target = new class_243(target.field_1352, Math.min(target.field_1351, world.method_31600() - 0.5), target.field_1350);
            // The start point is 18 blocks along +x and 10 above the target, with the same cap
            // below the top of the world.
            var start = new class_243(target.field_1352 + 18, Math.min(target.field_1351 + 10, world.method_31600() - 0.5), target.field_1350);
            // Loads the start chunk so the spawn position lies in a loaded chunk.
            world.method_22350(class_2338.method_49638(start));
            try {
                // The courier is configured before spawning: tagged with COURIER_TAG, excluded
                // from the spawn cap, kept unbattleable and held in the flying pose.
                var bird = PokemonProperties.Companion.parse("pelipper level=15 uncatchable=true").createEntity(world);
                bird.method_5977(true);
                bird.method_5875(true);
                bird.field_5960 = true;
                bird.method_5684(true);
                bird.method_5780(COURIER_TAG);
                bird.setCountsTowardsSpawnCap(false);
                bird.setEnablePoseTypeRecalculation(false);
                bird.method_5841().method_12778(PokemonEntity.Companion.getUNBATTLEABLE(), true);
                bird.method_5841().method_12778(PokemonEntity.getPOSE_TYPE(), PoseType.FLY);
                bird.method_5814(start.field_1352, start.field_1351, start.field_1350);
                // The flight is stored before the spawn so the entity-load handler finds it and
                // does not discard the new bird. A refused spawn or any exception removes the
                // entry and releases the ticket, leaving the mail queued.
                var f = new Flight(bird, address, store.inbox(owner).stream().filter(m -> !m.delivered).toList(), start, target);
                flights.put(owner, f);
                if (!world.method_8649(bird)) { flights.remove(owner);  release(world, address); }
            } catch (Exception e) { flights.remove(owner); release(world, address); LOG.error("Pelipper courier could not spawn; mail remains queued", e); }
        }
    }
}
