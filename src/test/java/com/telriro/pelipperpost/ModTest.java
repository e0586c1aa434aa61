/*
 * Base for the mod tests. It runs the mod's main entrypoints once per JVM in a static block. Each
 * test gets a new server rooted at a JUnit temporary directory, stopped afterwards. Helpers cover
 * common player actions: joining and placing a blue oak mailbox, setting the main-hand stack,
 * running a command as a player, reading the newest chat line and advancing ticks.
 */
package com.telriro.pelipperpost;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Path;
import java.util.HashMap;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod once through its entrypoint; each test gets a new server. */
abstract class ModTest {
    static {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    @TempDir
    Path runDir;
    MinecraftServer server;
    class_3218 world;

    @BeforeEach
    void start() {
        // An empty save map, so no store data carries over from another test.
        server = new MinecraftServer(runDir, new HashMap<>());
        world = server.method_30002();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /** A player standing at the blue oak mailbox they placed at pos, now empty-handed. */
    class_3222 owner(String name, class_2338 pos) {
        var player = server.join(name);
        player.method_5814(pos.x(), pos.y(), pos.z());
        hold(player, MailboxAppearance.stack("minecraft:oak_planks", "blue"));
        player.placeBlock(pos);
        // Left empty-handed so later interactions don't open the send menu.
        hold(player, class_1799.field_8037);
        return player;
    }

    static void hold(class_3222 player, class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
    }

    int run(class_3222 player, String line) throws CommandSyntaxException {
        return server.dispatcher.execute(line, player.getCommandSource());
    }

    static String last(class_3222 player) {
        // Throws if the player has no chat lines yet.
        return player.chat.get(player.chat.size() - 1);
    }

    void tick(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }
}
