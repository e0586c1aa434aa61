// Stand-in for Cobblemon's own initializer: registers its apricorns.
package com.cobblemon.mod.common;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class Apricorns implements ModInitializer {
    @Override
    public void onInitialize() {
        // Registers just seven apricorn items; Cobblemon itself registers far more.
        for (String color : new String[] {"black", "blue", "green", "pink", "red", "white", "yellow"}) {
            class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", color + "_apricorn"), new class_1792(new class_1792.class_1793()));
        }
    }
}
