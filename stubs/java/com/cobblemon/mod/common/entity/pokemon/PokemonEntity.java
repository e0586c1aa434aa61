// Stand-in for Cobblemon's PokemonEntity; there are no spawn caps or pose changes here.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.entity.PoseType;
import java.util.UUID;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2940;

public final class PokemonEntity extends class_1308 {
    public static final Companion Companion = new Companion();
    private static final class_2940<Boolean> UNBATTLEABLE = new class_2940<>();
    private static final class_2940<PoseType> POSE_TYPE = new class_2940<>();
    public final String species;
    public final int level;

    public PokemonEntity(class_1937 world, String species, int level) {
        super(world, UUID.randomUUID());
        this.species = species;
        this.level = level;
    }

    public static class_2940<PoseType> getPOSE_TYPE() {
        return POSE_TYPE;
    }

    /**
     * Empty here, unlike Cobblemon, whose entity stores this flag.
     */
    public void setCountsTowardsSpawnCap(boolean countsTowardsSpawnCap) {
    }

    /**
     * Empty here, unlike Cobblemon, whose entity stores this flag.
     */
    public void setEnablePoseTypeRecalculation(boolean enablePoseTypeRecalculation) {
    }

    public static final class Companion {
        public class_2940<Boolean> getUNBATTLEABLE() {
            return UNBATTLEABLE;
        }
    }
}
