/*
 * Drives whole courier flights on the test server. A send queues mail; 40 ticks later a Pelipper
 * entity spawns and flies to the recipient's mailbox. It marks the queued mail delivered 80 ticks
 * after spawning and is removed at tick 160. Other tests end flights in every way the code
 * handles, and each checks that chunk tickets are released and the mail stays undelivered. The
 * file also covers collecting mail at the box and keeping the store across a server restart.
 */
package com.telriro.pelipperpost;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class CourierTest extends ModTest {
    /**
     * The recipient's mailbox; the asserted flight positions centre on x 3.5, z 5.5.
     */
    private static final class_2338 MAILBOX = new class_2338(3, 70, 5);

    private void assertAt(double x, double y, double z) {
        // Reads entity 0, so this assumes the courier is the only entity in the world.
        var pos = ((PokemonEntity) world.entities.get(0)).getPos();
        assertArrayEquals(new double[] {x, y, z}, new double[] {pos.field_1352, pos.field_1351, pos.field_1350}, 1e-9);
    }

    @Test
    void courierFliesInDeliversAtEightyAndLeavesAtOneSixty() throws Exception {
        var ash = owner("Ash", new class_2338(0, 64, 0));
        var misty = owner("Misty", MAILBOX);
        run(ash, "pelippermail letter Misty hello");
        // Nothing spawns during the first 39 ticks after the send; the courier appears on the
        // 40th.
        tick(39);
        assertTrue(world.entities.isEmpty());
        tick(1);
        var bird = (PokemonEntity) world.entities.get(0);
        assertEquals(List.of("pelipper", 15), List.of(bird.species, bird.level));
        assertAt(21.5, 82.3, 5.5);
        tick(40);
        // In 40 ticks x drops by 9 and y by 5. The path is linear, so another 40 ticks reaches
        // (3.5, 72.3, 5.5) at tick 80.
        assertAt(12.5, 77.3, 5.5);
        tick(20);
        // Mail queued while a courier is already flying is not taken by that flight. After
        // delivery the first letter reads delivered and this one is still in transit.
        run(ash, "pelippermail letter Misty queued mid-flight");
        tick(19);
        assertTrue(misty.chat.stream().noneMatch(line -> line.startsWith("Pelipper delivered")));
        tick(1);
        assertAt(3.5, 72.3, 5.5);
        assertEquals("Pelipper delivered 1 mail item(s)! Right-click your mailbox to collect.", last(misty));
        assertEquals(List.of(true, false), PelipperPost.store.inbox(misty.method_5667()).stream().map(mail -> mail.delivered).toList());
        // The courier stays 80 ticks after delivering and is removed on the 160th tick of its
        // flight.
        tick(79);
        assertFalse(bird.method_31481());
        tick(1);
        assertTrue(bird.method_31481());
    }

    /**
     * Queues one undelivered mail and ticks up to 40 times until a courier appears. Returns null
     * if none spawned in that window.
     */
    private PokemonEntity launch(UUID owner) {
        PelipperPost.store.inbox(owner).add(new MailStore.Mail("Ash", "hi", class_1799.field_8037, false));
        for (int i = 0; i < 40 && world.entities.isEmpty(); i++) server.tick();
        return world.entities.isEmpty() ? null : (PokemonEntity) world.entities.get(0);
    }

    private boolean ticketsReleased() {
        // A flight holds chunk tickets while it runs; released means every ticket count is back to
        // zero.
        return world.method_14178().tickets.values().stream().allMatch(count -> count == 0);
    }

    private void assertReleasedWithMailInTransit(UUID owner) {
        // One tick lets the flight notice the change and end.
        server.tick();
        assertTrue(world.entities.isEmpty() && ticketsReleased());
        assertTrue(PelipperPost.store.inbox(owner).stream().noneMatch(mail -> mail.delivered));
    }

    @Test
    void everyFlightReleasesItsTicketExactlyOnce() {
        var misty = owner("Misty", MAILBOX);
        var id = misty.method_5667();
        // Courier removed; mailbox broken; address moved; next step in an unloaded chunk; spawn refused.
        launch(id).method_31472();
        assertReleasedWithMailInTransit(id);
        launch(id);
        world.setBlockState(MAILBOX, class_2246.AIR.method_9564());
        assertReleasedWithMailInTransit(id);
        hold(misty, MailboxAppearance.stack("minecraft:oak_planks", "red"));
        misty.placeBlock(MAILBOX);
        launch(id);
        // Placing a box elsewhere moves Misty's address, so the flying courier's target no longer
        // matches.
        misty.placeBlock(new class_2338(50, 64, 50));
        assertReleasedWithMailInTransit(id);
        misty.placeBlock(MAILBOX);
        launch(id);
        // The courier starts near x 21.5, z 5.5, and 21 >> 4 = 1 with 5 >> 4 = 0 puts it in chunk
        // (1, 0).
        world.method_14178().unload(new class_1923(1, 0));
        assertReleasedWithMailInTransit(id);
        world.refusesSpawns = true;
        // With spawns refused no courier exists, yet the ticket must still be released and the
        // mail left undelivered.
        assertNull(launch(id));
        assertReleasedWithMailInTransit(id);
        world.refusesSpawns = false;
        // A completed flight; a mailbox found gone at launch; a server stop mid-flight.
        launch(id);
        tick(160);
        assertTrue(world.entities.isEmpty() && ticketsReleased());
        // The full flight delivers all queued mail, including the mail left in transit by the
        // aborted flights above.
        assertTrue(PelipperPost.store.inbox(id).stream().allMatch(mail -> mail.delivered));
        // An address with no mailbox there: the launch finds the box gone, spawns nothing and
        // drops the address.
        PelipperPost.store.addresses.put(id, new MailStore.Address("minecraft:overworld", new class_2338(90, 64, 90)));
        assertNull(launch(id));
        assertFalse(PelipperPost.store.addresses.containsKey(id));
        assertTrue(ticketsReleased());
        misty.placeBlock(MAILBOX);
        launch(id);
        server.stop();
        assertTrue(world.entities.isEmpty() && ticketsReleased());
    }

    @Test
    void collectingHandsOutTheOldestDeliveredMailOnePerClick() {
        var misty = owner("Misty", MAILBOX);
        var inbox = PelipperPost.store.inbox(misty.method_5667());
        // Undelivered mail is counted as waiting but never handed out.
        inbox.add(new MailStore.Mail("Gary", "on its way", class_1799.field_8037, false));
        misty.interactBlock(MAILBOX);
        assertEquals("No mail ready. Waiting for Pelipper: 1", last(misty));
        inbox.add(new MailStore.Mail("Ash", "paper", new class_1799(class_1802.field_8407, 40), true));
        inbox.add(new MailStore.Mail("Brock", "iron", new class_1799(class_1802.field_8620), true));
        var slots = misty.method_31548().main;
        // Every main slot holds 64 paper except slot 5, which holds 50. Only 14 of the mail's 40
        // paper fit, so 26 remain.
        for (int i = 0; i < slots.length; i++) slots[i] = new class_1799(class_1802.field_8407, i == 5 ? 50 : 64);
        // The selected slot now holds paper, which would open the send menu; with sending off the
        // click collects instead.
        PostConfig.rightClickSending = false;
        misty.interactBlock(MAILBOX);
        assertEquals(List.of("Mail from Ash: paper", "Make inventory space and click again to collect the remaining items."), misty.chat.subList(misty.chat.size() - 2, misty.chat.size()));
        // The oldest delivered mail is at index 1, behind the undelivered one, and it keeps the 26
        // that did not fit.
        assertEquals(26, inbox.get(1).stack.method_7947());
        slots[7] = class_1799.field_8037;
        // Emptying slot 7 makes room, and the next click finishes this mail; the iron waits for a
        // later click.
        misty.interactBlock(MAILBOX);
        assertEquals("Mail collected.", last(misty));
        assertEquals(26, slots[7].method_7947());
        assertEquals(List.of("on its way", "iron"), inbox.stream().map(mail -> mail.message).toList());
    }

    @Test
    void addressesNamesAndInboxesSurviveARestart() throws Exception {
        var ash = owner("Ash", new class_2338(0, 64, 0));
        var misty = owner("Misty", MAILBOX);
        run(ash, "pelippermail letter Misty see you soon");
        hold(misty, MailboxAppearance.stack("minecraft:birch_planks", "pink"));
        run(misty, "pelippermail parcel Ash a mailbox");
        // Marked delivered before stopping, so the restart must keep a true flag as well as a
        // false one.
        PelipperPost.store.inbox(ash.method_5667()).get(0).delivered = true;
        // A name with no address; after the restart only the two address owners' names remain.
        PelipperPost.store.ownerNames.put(UUID.randomUUID(), "Gary");
        server.stop();
        // A new server on the same run directory and save data must rebuild the store from what
        // the stopped one wrote.
        server = new MinecraftServer(runDir, server.save);
        var store = PelipperPost.store;
        assertEquals(new MailStore.Address("minecraft:overworld", MAILBOX), store.addresses.get(misty.method_5667()));
        assertEquals(Set.of("Ash", "Misty"), Set.copyOf(store.ownerNames.values()));
        var letter = store.inbox(misty.method_5667()).get(0);
        assertEquals(List.of("Ash", "see you soon", false), List.of(letter.sender, letter.message, letter.delivered));
        // The written-book page text survives as well as the message field.
        assertEquals("see you soon", letter.stack.method_57825(class_9334.field_49606, null).pages().get(0).raw().getString());
        var parcel = store.inbox(ash.method_5667()).get(0);
        assertEquals(List.of("Misty", true, "minecraft:birch_planks", "pink"), List.of(parcel.sender, parcel.delivered, MailboxAppearance.wood(parcel.stack), MailboxAppearance.color(parcel.stack)));
    }
}
