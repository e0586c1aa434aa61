/*
 * Tests both ways of sending mail between the fixture's two owners. One is the pelippermail
 * command (letter, parcel, status, reload). The other is the send menu opened by right-clicking
 * one's own mailbox with an item. Sends are checked through Misty's inbox list, read live from the
 * store. Ash's main hand must be emptied only by a send that succeeds. Refusals cover unknown or
 * unregistered recipients, message length, the cooldown, a full inbox, console senders, and
 * changes made between choosing a recipient and confirming.
 */
package com.telriro.pelipperpost;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SendingTest extends ModTest {
    private static final class_2338 MAILBOX = new class_2338(0, 64, 0);
    class_3222 ash;
    class_3222 misty;
    List<MailStore.Mail> inbox;

    @BeforeEach
    void mailboxes() {
        // Ash owns the box at the origin and Misty one 40 blocks east; both end empty-handed.
        ash = owner("Ash", MAILBOX);
        misty = owner("Misty", new class_2338(40, 64, 0));
        inbox = PelipperPost.store.inbox(misty.method_5667());
    }

    @Test
    void letterQueuesAWrittenBookForTheRecipient() throws Exception {
        // The recipient name matches regardless of case, and success returns 1.
        assertEquals(1, run(ash, "pelippermail letter mIsTy Meet me at the gym"));
        assertEquals("Pelipper will deliver your mail to Misty to their registered mailbox, even if they are offline or far away.", last(ash));
        var mail = inbox.get(0);
        assertEquals(List.of("Ash", "Meet me at the gym", false), List.of(mail.sender, mail.message, mail.delivered));
        assertTrue(mail.stack.method_31574(class_1802.field_8360));
        var book = mail.stack.method_57825(class_9334.field_49606, null);
        // The book's title, author and single page come from the sender and message.
        assertEquals(List.of("Pelipper Post", "Ash", List.of("Meet me at the gym")), List.of(book.title().raw(), book.author(), book.pages().stream().map(page -> page.raw().getString()).toList()));
    }

    @Test
    void parcelSendsTheWholeMainHandStack() throws Exception {
        // With an empty hand the command returns 0 and queues nothing.
        assertEquals(0, run(ash, "pelippermail parcel Misty nothing"));
        assertEquals("Hold the stack you want to send in your main hand.", last(ash));
        assertTrue(inbox.isEmpty());
        hold(ash, new class_1799(class_1802.field_8620, 12));
        run(ash, "pelippermail parcel Misty ingots for you");
        // All 12 ingots move into the mail and the hand is left empty.
        assertTrue(ash.method_6047().method_7960());
        assertEquals("ingots for you", inbox.get(0).message);
        assertEquals(12, inbox.get(0).stack.method_7947());
    }

    @Test
    void usageAndStatusOfTheOwnInbox() throws Exception {
        run(misty, "pelippermail");
        assertTrue(last(misty).startsWith("Place a mailbox, then use /pelippermail letter <player> <message>"));
        inbox.add(new MailStore.Mail("Ash", "a", class_1799.field_8037, false));
        inbox.add(new MailStore.Mail("Ash", "b", class_1799.field_8037, true));
        inbox.add(new MailStore.Mail("Ash", "c", class_1799.field_8037, false));
        run(misty, "pelippermail status");
        // Ready counts delivered mail and in transit counts undelivered: 1 and 2 here.
        assertEquals("Pelipper Post: 1 ready, 2 in transit.", last(misty));
    }

    @Test
    void reloadNeedsPermissionAndTurnsSendingOffForABadFile() throws Exception {
        var config = runDir.resolve("config/pelipperpost.json");
        // Starting the server wrote the default config file.
        assertEquals("{\n  \"rightClickSending\": true\n}\n", Files.readString(config));
        // Without a permission level the player cannot run reload, so dispatch throws.
        assertThrows(CommandSyntaxException.class, () -> run(ash, "pelippermail reload"));
        ash.permissionLevel = 2;
        // A string where a boolean belongs makes the file unreadable. Sending is then turned off,
        // not left as it was.
        Files.writeString(config, "{\"rightClickSending\": \"yes\"}");
        assertEquals(0, run(ash, "pelippermail reload"));
        assertEquals("Config could not be read. Right-click sending is disabled; check the server log.", last(ash));
        assertFalse(PostConfig.rightClickSending);
        Files.writeString(config, "{\"rightClickSending\": true}");
        assertEquals(1, run(ash, "pelippermail reload"));
        assertEquals("Pelipper Post config reloaded. rightClickSending=true", last(ash));
        // Non-JSON text also disables sending when reloaded from the server's own source.
        Files.writeString(config, "rightClickSending = true");
        assertEquals(0, server.dispatcher.execute("pelippermail reload", server.getCommandSource()));
        assertFalse(PostConfig.rightClickSending);
    }

    @Test
    void refusedSendsLeaveInboxAndItemsAsTheyWere() throws Exception {
        var brock = owner("Brock", new class_2338(80, 64, 0));
        // Brock's name is known but his box is gone, so he has no address.
        world.setBlockState(new class_2338(80, 64, 0), class_2246.AIR.method_9564());
        hold(ash, new class_1799(class_1802.field_8620, 5));
        run(ash, "pelippermail parcel Gary hi");
        assertEquals("That player was not found.", last(ash));
        run(ash, "pelippermail parcel Brock hi");
        assertEquals("That player needs to place a mailbox first.", last(ash));
        // 513 characters, one past the 512 limit.
        run(ash, "pelippermail parcel Misty " + "x".repeat(513));
        assertEquals("Messages must be 512 characters or fewer.", last(ash));
        assertEquals(5, ash.method_6047().method_7947());
        assertTrue(inbox.isEmpty() && PelipperPost.store.inbox(brock.method_5667()).isEmpty());
        run(ash, "pelippermail letter Misty one");
        // The second send comes 60 ticks after the first and is refused.
        tick(60);
        assertEquals(0, run(ash, "pelippermail letter Misty two"));
        assertEquals("Wait 5 seconds between mail sends.", last(ash));
        tick(40);
        assertEquals(1, run(ash, "pelippermail letter Misty three"));
        while (inbox.size() < 100) inbox.add(new MailStore.Mail("Ash", "filler", class_1799.field_8037, true));
        // The third send, 100 ticks after the first, succeeded, so the refused send at tick 60 did
        // not restart the cooldown. These 100 ticks clear the cooldown, so the next refusal can
        // only come from the full 100-mail inbox.
        tick(100);
        run(ash, "pelippermail parcel Misty full");
        assertEquals("That mailbox is full (100 deliveries).", last(ash));
        assertEquals(5, ash.method_6047().method_7947());
        for (var line : List.of("pelippermail letter Misty hi", "pelippermail parcel Misty hi", "pelippermail status")) {
            // Commands that need a player throw when run from the server source.
            assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute(line, server.getCommandSource()));
        }
        // None of the refused sends added mail: only the 100 fillers remain.
        assertEquals(100, inbox.size());
    }

    private MailSendMenu open(class_1799 held) {
        hold(ash, held);
        ash.interactBlock(MAILBOX);
        // field_7512 holds the menu that right-clicking one's own box with a stack opened.
        return (MailSendMenu) ash.field_7512;
    }

    private void click(MailSendMenu menu, int slot) {
        // Button 0 with the pickup action, the click the menu responds to.
        menu.method_7593(slot, 0, class_1713.field_7790, ash);
    }

    private static List<String> labels(MailSendMenu menu, int... slots) {
        // Display names of the menu's stacks at the given slots.
        return IntStream.of(slots).mapToObj(slot -> menu.getInventory().getStack(slot).method_7964().getString()).toList();
    }

    private static List<String> lore(MailSendMenu menu, int slot) {
        return menu.getInventory().getStack(slot).method_57825(class_9334.field_49632, null).lines().stream().map(line -> line.getString()).toList();
    }

    @Test
    void recipientsAreSortedByNameFortyFiveToAPage() {
        // 48 more owners, p00 to p47, sort after Ash and Misty for 50 recipients. Page 1 shows 45
        // in slots 0–44, and page 2 the last 5.
        for (int i = 0; i < 48; i++) owner(String.format("p%02d", i), new class_2338(2 * i, 60, 9));
        var menu = open(new class_1799(class_1802.field_8407, 3));
        // On page 1 slot 45 is blank filler, 53 is next page and 48 the header, whose lore
        // describes the held stack.
        assertEquals(List.of("Ash", "Misty", "p00", "p42", " ", "Next page", "Choose recipient (page 1)"), labels(menu, 0, 1, 2, 44, 45, 53, 48));
        assertEquals(List.of("Sending your entire held stack: 3 x Paper"), lore(menu, 48));
        click(menu, 53);
        assertEquals(List.of("p43", "p47", " ", "Previous page", " ", "Choose recipient (page 2)"), labels(menu, 0, 4, 5, 45, 53, 48));
        click(menu, 45);
        assertEquals(List.of("Ash"), labels(menu, 0));
        ash.method_7346();
        // With no names known, the middle slot 22 shows a single placeholder.
        PelipperPost.store.ownerNames.clear();
        assertEquals(List.of("No registered recipients"), labels(open(new class_1799(class_1802.field_8407)), 22));
    }

    @Test
    void choosingARecipientAndSendingQueuesTheHeldStack() {
        var book = new class_1799(class_1802.field_8674);
        MailSendMenu menu = open(book);
        // Slot 1 is Misty. Choosing her puts a preview of the held item with its own lore in slot
        // 22, while the real stack gets no lore.
        click(menu, 1);
        assertTrue(menu.getInventory().getStack(22).method_31574(class_1802.field_8674));
        assertEquals(List.of("Preview only. Your actual item keeps all its data."), lore(menu, 22));
        assertNull(book.method_57825(class_9334.field_49632, null));
        // The confirm screen has send at 30, back at 32 and cancel at 49.
        assertEquals(List.of("Send to Misty", "Back to recipients", "Cancel"), labels(menu, 30, 32, 49));
        click(menu, 32);
        assertEquals(List.of("Misty"), labels(menu, 1));
        click(menu, 1);
        click(menu, 30);
        assertTrue(ash.method_6047().method_7960());
        // A successful send closes the menu: field_7512 is field_7498 again.
        assertSame(ash.field_7498, ash.field_7512);
        assertEquals("A letter for you.", inbox.get(0).message);
        assertSame(book.method_7909(), inbox.get(0).stack.method_7909());
        // Clicking the closed menu again sends nothing more.
        click(menu, 30);
        assertEquals(1, inbox.size());
        var paper = new class_1799(class_1802.field_8407, 5);
        // Cancel closes the menu and leaves the very same paper object in hand.
        click(open(paper), 49);
        assertSame(ash.field_7498, ash.field_7512);
        assertSame(paper, ash.method_6047());
        // Waits out the 100-tick cooldown from the earlier send.
        tick(100);
        click(menu = open(paper), 1);
        click(menu, 30);
        assertEquals("A parcel for you.", inbox.get(1).message);
        assertEquals(5, inbox.get(1).stack.method_7947());
    }

    @Test
    void refusedSendsKeepTheItem() {
        var paper = new class_1799(class_1802.field_8407, 5);
        var menu = open(paper);
        // Only a left pickup click on slots 0 to 53 does anything.
        menu.method_7593(1, 1, class_1713.field_7790, ash);
        menu.method_7593(1, 0, class_1713.QUICK_MOVE, ash);
        menu.method_7593(-999, 0, class_1713.field_7790, ash);
        assertEquals(List.of("Choose recipient (page 1)"), labels(menu, 48));
        click(menu, 1);
        // Changing the count after choosing a recipient makes confirm refuse.
        paper.setCount(4);
        click(menu, 30);
        assertEquals("Sending cancelled: your held stack changed. Right-click again to select it.", last(ash));
        menu = open(paper);
        click(menu, 1);
        // Changing the inventory's field_7545 is also treated as a changed held stack.
        ash.method_31548().field_7545 = 1;
        click(menu, 30);
        assertEquals("Sending cancelled: your held stack changed. Right-click again to select it.", last(ash));
        ash.method_31548().field_7545 = 0;
        while (inbox.size() < 100) inbox.add(new MailStore.Mail("Ash", "filler", class_1799.field_8037, true));
        click(menu = open(paper), 1);
        click(menu, 30);
        assertEquals("That mailbox is full (100 deliveries).", last(ash));
        inbox.clear();
        // Each change made between choosing and confirming closes the menu and sends nothing:
        // moving 9 blocks away, disabling right-click sending, removing the mailbox.
        for (Runnable change : List.<Runnable>of(() -> ash.method_5814(9, 64, 0), () -> PostConfig.rightClickSending = false, () -> world.setBlockState(MAILBOX, class_2246.AIR.method_9564()))) {
            click(menu = open(paper), 1);
            change.run();
            click(menu, 30);
            assertSame(ash.field_7498, ash.field_7512);
            // Restores the position and config for the next case.
            ash.method_5814(0, 64, 0);
            PostConfig.rightClickSending = true;
        }
        // After every refusal the same paper object is still in hand.
        assertSame(paper, ash.method_6047());
        assertTrue(inbox.isEmpty());
    }
}
