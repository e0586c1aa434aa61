/*
 * Hooks the mailbox into client rendering: placed mailboxes go through MailboxRenderer, and the
 * mailbox item is drawn by the same draw method using the wood and colour stored on the stack.
 */
package com.telriro.pelipperpost.client;

import com.telriro.pelipperpost.MailboxAppearance;
import com.telriro.pelipperpost.PelipperPost;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;

public final class PelipperPostClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BlockEntityRendererRegistry.register(PelipperPost.MAILBOX_ENTITY, context -> new MailboxRenderer());
        // The item path skips both the facing rotation and the CUSTOM check.
        BuiltinItemRendererRegistry.INSTANCE.register(PelipperPost.MAILBOX.method_8389(), (stack, mode, poses, buffers, light, overlay) -> MailboxRenderer.draw(MailboxAppearance.wood(stack), MailboxAppearance.color(stack), poses, buffers, light, overlay));
    }
}
