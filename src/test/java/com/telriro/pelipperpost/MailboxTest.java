/*
 * Checks the mailbox's registrations and block behaviour on a fresh test server. Placing a box
 * records the placer's address and look, and another player's box turns them away. Breaking or
 * replacing a box drops its address. The creative tab and crafting recipe give and refuse the
 * expected looks. Addresses in PelipperPost.store are kept apart from owner names and inboxes, and
 * the break test relies on that. Crafting goes through server.craft with a helper that turns each
 * item into a one-count stack.
 */
package com.telriro.pelipperpost;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class MailboxTest extends ModTest {
    @Test
    void mailboxIsRegisteredAsBlockItemBlockEntityAndRecipe() {
        // One id names the block, item, block entity type and recipe entries.
        var id = class_2960.method_60655("pelipperpost", "mailbox");
        assertSame(PelipperPost.MAILBOX, class_7923.field_41175.method_10223(id));
        assertInstanceOf(MailboxItem.class, class_7923.field_41178.method_10223(id));
        assertSame(PelipperPost.MAILBOX_ENTITY, class_7923.field_41181.method_10223(id));
        assertSame(PelipperPost.MAILBOX_RECIPE, class_7923.field_41189.method_10223(id));
    }

    @Test
    void placingRegistersTheAddressAndTakesItFromItsLastOwner() {
        var pos = new class_2338(3, 64, 5);
        var ash = server.join("Ash");
        // Yaw 90 gives an east-facing mailbox.
        ash.method_36456(90);
        var data = new class_2487();
        // An unknown wood id and colour in the stack's custom data; placement falls back to
        // oak_planks and blue, as checked below.
        data.method_10582("wood", "Not An Id");
        data.method_10582("color", "purple");
        var stack = new class_1799(PelipperPost.MAILBOX);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        hold(ash, stack);
        ash.placeBlock(pos);
        assertEquals("Your Pelipper Post mailbox is registered! This is now your delivery address.", last(ash));
        assertEquals(new MailStore.Address("minecraft:overworld", pos), PelipperPost.store.addresses.get(ash.method_5667()));
        var state = world.method_8320(pos);
        assertEquals(class_2350.field_11034, state.method_11654(MailboxBlock.FACING));
        // CUSTOM is set because the stack carried look data, even though both of its values were
        // rejected.
        assertTrue(state.method_11654(MailboxBlock.CUSTOM));
        var mailbox = (MailboxBlockEntity) world.method_8321(pos);
        assertEquals(List.of("minecraft:oak_planks", "blue"), List.of(mailbox.wood(), mailbox.color()));
        // Misty places a box at the same position. The address passes to her and Ash's entry goes,
        // leaving one owner.
        var misty = owner("Misty", pos);
        assertEquals(Set.of(misty.method_5667()), PelipperPost.store.addresses.keySet());
    }

    @Test
    void rightClickingAnotherPlayersMailboxOpensNothing() {
        var pos = new class_2338(0, 64, 0);
        owner("Ash", pos);
        var misty = server.join("Misty");
        // Tries an empty hand and a held stack, since holding an item is what opens the send menu
        // at one's own box.
        for (var held : List.of(class_1799.field_8037, new class_1799(class_1802.field_8407))) {
            hold(misty, held);
            misty.interactBlock(pos);
            assertEquals("This is not your registered mailbox. Place your own mailbox to send or receive mail.", last(misty));
            // Nothing was opened: field_7512 is still the same object as field_7498.
            assertSame(misty.field_7498, misty.field_7512);
        }
    }

    @Test
    void breakingOrReplacingAMailboxDropsItsAddressButNotNamesOrMail() {
        var first = new class_2338(0, 64, 0);
        var second = new class_2338(5, 64, 0);
        var ash = owner("Ash", first);
        owner("Misty", second);
        PelipperPost.store.inbox(ash.method_5667()).add(new MailStore.Mail("Misty", "hi", class_1799.field_8037, true));
        // Turning the box in place keeps its address; only removal or replacement drops it.
        world.setBlockState(first, world.method_8320(first).method_11657(MailboxBlock.FACING, class_2350.field_11039));
        assertEquals(2, PelipperPost.store.addresses.size());
        world.setBlockState(first, class_2246.AIR.method_9564());
        // Replacing the mailbox with a different block counts as removing it.
        world.setBlockState(second, class_2246.field_10161.method_9564());
        assertTrue(PelipperPost.store.addresses.isEmpty());
        assertEquals(Set.of("Ash", "Misty"), Set.copyOf(PelipperPost.store.ownerNames.values()));
        // The delivered mail stays in the inbox even though its owner now has no address.
        assertEquals(1, PelipperPost.store.inbox(ash.method_5667()).size());
    }

    @Test
    void functionalTabListsEveryColourOfEveryPlanks() {
        var entries = new FabricItemGroupEntries();
        // Runs every listener registered for this tab against one shared entries collector.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).listeners.forEach(listener -> listener.modifyEntries(entries));
        var looks = entries.stacks.stream().map(stack -> MailboxAppearance.wood(stack) + " " + MailboxAppearance.color(stack)).collect(Collectors.toSet());
        // Equal counts of stacks and distinct looks mean no look repeats.
        assertEquals(21, entries.stacks.size());
        assertEquals(21, looks.size());
        assertTrue(looks.containsAll(List.of("minecraft:oak_planks black", "minecraft:spruce_planks pink", "minecraft:birch_planks yellow")));
    }

    private static final class_1792 RED = class_7923.field_41178.method_10223(class_2960.method_60655("cobblemon", "red_apricorn"));
    private static final class_1792 SPRUCE = class_1802.SPRUCE_PLANKS;
    private static final class_1792 IRON = class_1802.field_8620;

    @Test
    void craftingTakesOneApricornColourIronAndOnePlanks() {
        // The top row of three matching apricorns sets the colour, iron goes in the centre, and
        // the other five cells hold one kind of planks. The name is built from colour and wood.
        assertEquals("Red Spruce Planks Mailbox", server.craft(3, 3, grid(RED, RED, RED, SPRUCE, IRON, SPRUCE, SPRUCE, SPRUCE, SPRUCE)).method_7964().getString());
    }

    @Test
    void craftingRefusesMixedColoursNoIronMixedOrNonPlanksAndSmallGrids() {
        var blue = class_7923.field_41178.method_10223(class_2960.method_60655("cobblemon", "blue_apricorn"));
        // Refused in turn: mixed apricorns, planks in place of iron, one different planks, mailbox
        // items in the wood cells, and a 2×2 grid.
        assertTrue(server.craft(3, 3, grid(RED, blue, RED, SPRUCE, IRON, SPRUCE, SPRUCE, SPRUCE, SPRUCE)).method_7960());
        assertTrue(server.craft(3, 3, grid(RED, RED, RED, SPRUCE, SPRUCE, SPRUCE, SPRUCE, SPRUCE, SPRUCE)).method_7960());
        assertTrue(server.craft(3, 3, grid(RED, RED, RED, SPRUCE, IRON, SPRUCE, SPRUCE, SPRUCE, class_1802.BIRCH_PLANKS)).method_7960());
        var mailbox = PelipperPost.MAILBOX.method_8389();
        assertTrue(server.craft(3, 3, grid(RED, RED, RED, mailbox, IRON, mailbox, mailbox, mailbox, mailbox)).method_7960());
        assertTrue(server.craft(2, 2, grid(RED, RED, RED, IRON)).method_7960());
    }

    private static class_1799[] grid(class_1792... items) {
        // Each item becomes a one-count stack, in row order matching the width given to craft.
        return Arrays.stream(items).map(class_1799::new).toArray(class_1799[]::new);
    }
}
