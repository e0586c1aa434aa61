// Stand-in for Minecraft's MinecraftServer: overworld, players, commands, recipes, save.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9694;
import net.minecraft.resource.Resources;

public class MinecraftServer {
    /** Saved states by id, read back by a server started on the same map. */
    public final Map<String, class_2487> save;
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final List<class_1852> recipes = new ArrayList<>();

    public MinecraftServer(Path runDir, Map<String, class_2487> save) {
        FabricLoader.gameDir = runDir;
        this.save = save;
        overworld = new class_3218(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld")), save);
        for (var json : Resources.json("data", "*/recipe/*.json")) {
            recipes.add(class_7923.field_41189.method_10223(class_2960.method_60654(json.get("type").getAsString())).read(json));
        }
        // Listeners get null registry access and environment, unlike Fabric, which passes real
        // values.
        CommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null, null));
        ServerLifecycleEvents.SERVER_STARTED.listeners.forEach(listener -> listener.onServerStarted(this));
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        // Any key but the overworld's gives null; the game also has the nether and the end.
        return key.equals(overworld.method_27983()) ? overworld : null;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3222 join(String name) {
        var player = new class_3222(overworld, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        playerManager.players.add(player);
        return player;
    }

    public class_2168 getCommandSource() {
        return new class_2168(null, 4);
    }

    public void tick() {
        // Only end-of-tick listeners run, with no world ticking and no start-of-tick event as in
        // the game.
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    public void stop() {
        // No SERVER_STOPPED event follows, unlike Fabric's lifecycle.
        ServerLifecycleEvents.SERVER_STOPPING.listeners.forEach(listener -> listener.onServerStopping(this));
        overworld.method_17983().save();
    }

    /** The first loaded recipe that matches the grid crafts. */
    public class_1799 craft(int width, int height, class_1799... stacks) {
        var input = new class_9694(width, height, List.of(stacks));
        return recipes.stream().filter(recipe -> recipe.method_8115(input, overworld)).findFirst().map(recipe -> recipe.method_8116(input, null)).orElse(class_1799.field_8037);
    }
}
