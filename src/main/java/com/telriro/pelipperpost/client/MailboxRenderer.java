/*
 * Draws a mailbox out of nine textured boxes, for both the placed block and the item. For a placed
 * block, the renderer reads the block state, skips the block when CUSTOM is false, turns the
 * matrix stack to match the facing, then calls draw. draw turns the wood and colour strings into
 * block sprites and passes each box to cube. cube scales pixel bounds to block units and emits six
 * faces through face, which derives each vertex's texture coordinates from its position.
 */
package com.telriro.pelipperpost.client;

import com.telriro.pelipperpost.MailboxAppearance;
import com.telriro.pelipperpost.MailboxBlock;
import com.telriro.pelipperpost.MailboxBlockEntity;

import net.minecraft.class_1058;
import net.minecraft.class_1723;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_827;

public final class MailboxRenderer implements class_827<MailboxBlockEntity> {
    @Override
    public void method_3569(MailboxBlockEntity mailbox, float partialTick, class_4587 poses, class_4597 buffers, int light, int overlay) {
        if (!mailbox.method_11010().method_11654(MailboxBlock.CUSTOM)) return;
        poses.method_22903();
        class_2350 facing = mailbox.method_11010().method_11654(MailboxBlock.FACING);
        // The unrotated model has its front details on the low-z side, so any facing not listed
        // keeps 0 degrees.
        float angle = switch (facing) {
            case field_11035 -> 180f;
            case field_11034 -> -90f;
            case field_11039 -> 90f;
            default -> 0f;
        };
        // Rotate around the block's vertical center axis
        poses.method_22904(0.5, 0, 0.5);
        poses.method_22907(class_7833.field_40716.rotationDegrees(angle));
        // Translating back after the rotation keeps the pivot at the block centre; otherwise the
        // model would swing around a corner and out of its cell.
        poses.method_22904(-0.5, 0, -0.5);
        draw(mailbox.wood(), mailbox.color(), poses, buffers, light, overlay);
        // Popping restores the caller's matrix so the rotation does not carry into later draws.
        poses.method_22909();
    }

    /**
     * Takes the sprite from the block's default-state model, so any block can serve as a texture
     * source.
     */
    private static class_1058 sprite(class_2248 block) {
        return class_310.method_1551().method_1541().method_3349(block.method_9564()).method_4711();
    }

    public static void draw(String wood, String color, class_4587 poses, class_4597 buffers, int light, int overlay) {
        class_1792 woodItem = class_7923.field_41178.method_10223(class_2960.method_60654(MailboxAppearance.wood(wood)));
        // A wood id that does not resolve to a block item falls back to a fixed block, so the post
        // still gets a texture.
        class_2248 woodBlock = woodItem instanceof class_1747 item ? item.method_7711() : class_2246.field_10161;
        class_2248 paint = class_7923.field_41175.method_10223(class_2960.method_60655("minecraft", MailboxAppearance.color(color) + "_concrete"));
        class_1058 post = sprite(woodBlock);
        class_1058 body = sprite(paint);
        class_1058 dark = sprite(class_2246.field_10458);
        class_1058 white = sprite(class_2246.field_10107);
        // All nine boxes share this one buffer, so every sprite must come from the atlas this
        // layer binds, as block-model sprites do.
        class_4588 vertices = buffers.getBuffer(class_1921.method_23578(class_1723.field_21668));
        // Box bounds are given in block pixels (0-16)
        cube(vertices, poses.method_23760(), post, 6, 0, 6, 10, 10, 10, light, overlay);
        cube(vertices, poses.method_23760(), post, 1, 0, 1, 15, 2, 15, light, overlay);
        cube(vertices, poses.method_23760(), body, 2, 9, 2, 14, 15, 14, light, overlay);
        cube(vertices, poses.method_23760(), body, 1, 15, 1, 15, 16, 15, light, overlay);
        // Boxes with z below 2 stick out past the body's front face at z 2, which is why
        // fractional bounds such as 1.25 appear.
        cube(vertices, poses.method_23760(), body, 3, 10, 1.5f, 13, 14, 2, light, overlay);
        cube(vertices, poses.method_23760(), dark, 4, 12, 1.25f, 12, 12.75f, 1.5f, light, overlay);
        cube(vertices, poses.method_23760(), white, 5, 13, 1, 11, 14, 1.5f, light, overlay);
        cube(vertices, poses.method_23760(), dark, 14, 10, 7, 14.5f, 16, 8, light, overlay);
        cube(vertices, poses.method_23760(), body, 14.5f, 14, 5, 15, 16, 8, light, overlay);
    }

    private static void cube(class_4588 vertices, class_4587.class_4665 pose, class_1058 sprite, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int light, int overlay) {
        // Divides by 16 to turn pixels into block units, e.g. 6 becomes 0.375.
        float x0 = minX / 16f;
        float y0 = minY / 16f;
        float z0 = minZ / 16f;
        float x1 = maxX / 16f;
        float y1 = maxY / 16f;
        float z1 = maxZ / 16f;
        face(vertices, pose, sprite, new float[][]{{x0, y0, z0}, {x0, y1, z0}, {x1, y1, z0}, {x1, y0, z0}}, 0, 0, -1, light, overlay);
        face(vertices, pose, sprite, new float[][]{{x1, y0, z1}, {x1, y1, z1}, {x0, y1, z1}, {x0, y0, z1}}, 0, 0, 1, light, overlay);
        face(vertices, pose, sprite, new float[][]{{x1, y0, z0}, {x1, y1, z0}, {x1, y1, z1}, {x1, y0, z1}}, 1, 0, 0, light, overlay);
        face(vertices, pose, sprite, new float[][]{{x0, y0, z1}, {x0, y1, z1}, {x0, y1, z0}, {x0, y0, z0}}, -1, 0, 0, light, overlay);
        face(vertices, pose, sprite, new float[][]{{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}}, 0, 1, 0, light, overlay);
        face(vertices, pose, sprite, new float[][]{{x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}}, 0, -1, 0, light, overlay);
    }

    private static void face(class_4588 vertices, class_4587.class_4665 pose, class_1058 sprite, float[][] points, float nx, float ny, float nz, int light, int overlay) {
        for (float[] q : points) {
            // Map the vertex position onto the sprite, depending on the face direction
            float u, v;
            // UVs follow block-space position rather than box size, so a box at x 0.375 to 0.625
            // shows only that slice of the sprite; 1 - y keeps side textures upright.
            if (ny != 0) {
                u = q[0];
                v = ny > 0 ? q[2] : 1 - q[2];
            } else if (nx != 0) {
                u = nx > 0 ? 1 - q[2] : q[2];
                v = 1 - q[1];
            } else {
                u = nz > 0 ? q[0] : 1 - q[0];
                v = 1 - q[1];
            }
            // Interpolates across the sprite's atlas rectangle, e.g. u 0.5 lands halfway between
            // its min and max U.
            float textureU = sprite.method_4594() + (sprite.method_4577() - sprite.method_4594()) * u;
            float textureV = sprite.method_4593() + (sprite.method_4575() - sprite.method_4593()) * v;
            // White vertex colour leaves the texture untinted, and light and overlay pass through
            // unchanged.
            vertices.method_56824(pose, q[0], q[1], q[2]).method_1336(255, 255, 255, 255).method_22913(textureU, textureV).method_22922(overlay).method_60803(light).method_60831(pose, nx, ny, nz);
        }
    }
}
