/*
 * Runs the client entrypoints on top of the mod's main setup, renders mailboxes into a fresh
 * class_4597, and checks the vertices it captured. Both tests use one sprite lookup: a block id is
 * resolved to the sprite for its default state. assertSprites then checks that each of the first
 * 72 vertices has u and v inside the bounds of the expected sprite. The block-entity test places
 * mailboxes through the ModTest server and reads them back from the world. The item test renders
 * stacks directly.
 */
package com.telriro.pelipperpost;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1058;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ClientTest extends ModTest {
    static {
        // Java initializes ModTest first, so its static block has already run the main entrypoints
        // before client registration happens here.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /**
     * The only buffer key the block-entity test accepts, and the key both tests read vertices
     * from.
     */
    private static final class_1921 BLOCK_ATLAS = class_1921.method_23578(class_1723.field_21668);

    /**
     * Resolves the id in the block registry and takes the sprite the model lookup gives for the
     * block's default state.
     */
    private static class_1058 sprite(String block) {
        class_2248 found = class_7923.field_41175.method_10223(class_2960.method_60654(block));
        return class_310.method_1551().method_1541().method_3349(found.method_9564()).method_4711();
    }

    /** Asserts the post (box 0), base (box 1) and body (box 2) were drawn with these sprites. */
    private static void assertSprites(List<class_4588.Vertex> vertices, String wood, String paint) {
        // 72 = 3 boxes × 6 faces × 4 vertices. Indices 0–47 are the post and base, drawn with
        // wood; 48–71 are the body, drawn with paint. Each vertex must sit within its sprite's u
        // and v bounds.
        for (int i = 0; i < 72; i++) {
            var sprite = sprite(i < 48 ? wood : paint);
            var vertex = vertices.get(i);
            assertTrue(vertex.u >= sprite.method_4594() && vertex.u <= sprite.method_4577() && vertex.v >= sprite.method_4593() && vertex.v <= sprite.method_4575());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void placedMailboxDrawsNineBoxesTurnedToItsFacing() {
        // The factory is given a null context, so this only works while creating the renderer
        // reads nothing from it.
        var renderer = ((class_5614<MailboxBlockEntity>) BlockEntityRendererRegistry.RENDERERS.get(PelipperPost.MAILBOX_ENTITY)).create(null);
        var ash = server.join("Ash");
        var pos = new class_2338(0, 64, 0);
        // Player yaw 0, 180, 90 and 270 place a mailbox facing north, south, east and west; x and z of its front panel.
        float[][] cases = {{0, 0.5f, 0.078125f}, {180, 0.5f, 0.921875f}, {90, 0.921875f, 0.5f}, {270, 0.078125f, 0.5f}};
        // Each case places, renders, checks and then clears the block, so the next placement at
        // the same position starts from air.
        for (var facing : cases) {
            ash.method_36456(facing[0]);
            // An iron ingot is not planks, so the yaw-0 case expects oak_planks as fallback wood
            // while the other cases keep spruce.
            hold(ash, MailboxAppearance.stack(facing[0] == 0 ? "minecraft:iron_ingot" : "minecraft:spruce_planks", "red"));
            ash.placeBlock(pos);
            var buffers = new class_4597();
            // Partial tick 0, a new matrix stack, packed light 0xF000F0 and overlay 0.
            renderer.method_3569((MailboxBlockEntity) world.method_8321(pos), 0, new class_4587(), buffers, 0xF000F0, 0);
            assertEquals(Set.of(BLOCK_ATLAS), buffers.buffers.keySet());
            var vertices = buffers.getBuffer(BLOCK_ATLAS).vertices;
            // 216 = 9 boxes × 24 vertices each.
            assertEquals(216, vertices.size());
            assertSprites(vertices, facing[0] == 0 ? "minecraft:oak_planks" : "minecraft:spruce_planks", "minecraft:red_concrete");
            // Vertices 144–167 are the seventh box (144 / 24 = 6, counting from zero), taken as
            // the front panel. The average x and z give its centre; for yaw 0 that is z =
            // 0.078125, i.e. 1.25/16.
            var front = vertices.subList(144, 168);
            assertEquals(facing[1], front.stream().mapToDouble(vertex -> vertex.pos.x).average().orElseThrow(), 1e-5);
            assertEquals(facing[2], front.stream().mapToDouble(vertex -> vertex.pos.z).average().orElseThrow(), 1e-5);
            world.setBlockState(pos, class_2246.AIR.method_9564());
        }
        // A block entity built directly, without placement from a stack, is expected to make the
        // renderer emit no buffers at all.
        var plain = new MailboxBlockEntity(pos, PelipperPost.MAILBOX.method_9564());
        var buffers = new class_4597();
        renderer.method_3569(plain, 0, new class_4587(), buffers, 0xF000F0, 0);
        assertTrue(buffers.buffers.isEmpty());
    }

    @Test
    void itemRendererDrawsTheStacksLookOrTheDefaults() {
        var renderer = BuiltinItemRendererRegistry.INSTANCE.get(PelipperPost.MAILBOX);
        var buffers = new class_4597();
        renderer.render(MailboxAppearance.stack("minecraft:birch_planks", "green"), null, new class_4587(), buffers, 0xF000F0, 0);
        assertSprites(buffers.getBuffer(BLOCK_ATLAS).vertices, "minecraft:birch_planks", "minecraft:green_concrete");
        buffers = new class_4597();
        // A bare mailbox stack with no look data falls back to oak planks and blue concrete.
        renderer.render(new class_1799(PelipperPost.MAILBOX), null, new class_4587(), buffers, 0xF000F0, 0);
        assertSprites(buffers.getBuffer(BLOCK_ATLAS).vertices, "minecraft:oak_planks", "minecraft:blue_concrete");
    }
}
