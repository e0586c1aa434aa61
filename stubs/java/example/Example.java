// Stand-in for the game starting with this mod: two players trade a letter.
package example;

import com.telriro.pelipperpost.MailboxAppearance;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Example {
    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        // Both kinds of entrypoint run in one process here, while Fabric runs client entrypoints
        // only on a client.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        var server = new MinecraftServer(Path.of("target", "example"), new HashMap<>());
        var ash = server.join("Ash");
        var misty = server.join("Misty");
        ash.method_6122(class_1268.field_5808, MailboxAppearance.stack("minecraft:oak_planks", "red"));
        ash.placeBlock(new class_2338(0, 64, 0));
        misty.method_6122(class_1268.field_5808, ash.method_6047());
        misty.placeBlock(new class_2338(40, 64, 8));
        misty.method_6122(class_1268.field_5808, class_1799.field_8037);
        server.dispatcher.execute("pelippermail letter Misty Meet me at the Cerulean Gym!", ash.getCommandSource());
        for (int tick = 0; tick < 400 && misty.chat.stream().noneMatch(line -> line.startsWith("Pelipper delivered")); tick++) server.tick();
        misty.interactBlock(new class_2338(40, 64, 8));
        server.stop();
        for (class_3222 player : List.of(ash, misty)) player.chat.forEach(line -> System.out.println(player.method_7334().getName() + ": " + line));
    }
}
