// Stand-in for Minecraft's ServerPlayerEntity (class_3222): keeps its chat, uses blocks.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;

public final class class_3222 extends class_1657 {
    public final List<String> chat = new ArrayList<>();
    public int permissionLevel;

    public class_3222(class_3218 world, GameProfile profile) {
        super(world, profile);
    }

    public void method_43496(class_2561 message) {
        chat.add(message.getString());
    }

    public class_2168 getCommandSource() {
        return new class_2168(this, permissionLevel);
    }

    /** Places the held block item: placement state, block and block entity, then onPlaced. */
    public void placeBlock(class_2338 pos) {
        var stack = method_6047();
        var block = ((class_1747) stack.method_7909()).method_7711();
        var state = block.method_9605(new class_1750(this));
        method_37908().setBlockState(pos, state);
        block.method_9567(method_37908(), pos, state, this, stack);
    }

    /** Right-clicks: onUseWithItem with the main hand, then onUse only if that passed. */
    public void interactBlock(class_2338 pos) {
        var state = method_37908().method_8320(pos);
        var hit = new class_3965(pos);
        if (state.method_26204().method_55765(method_6047(), state, method_37908(), pos, this, class_1268.field_5808, hit) == class_9062.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            state.method_26204().method_55766(state, method_37908(), pos, this, hit);
        }
    }
}
