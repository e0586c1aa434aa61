// Stand-in for Cobblemon's PokemonProperties: a species and key=value pairs read from text.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1937;

public final class PokemonProperties {
    public static final Companion Companion = new Companion();
    private String species;
    private final Map<String, String> pairs = new HashMap<>();

    public PokemonEntity createEntity(class_1937 world) {
        // Only the level pair reaches the entity here; Cobblemon applies its other parsed
        // properties too.
        return new PokemonEntity(world, species, Integer.parseInt(pairs.getOrDefault("level", "1")));
    }

    public static final class Companion {
        public PokemonProperties parse(String text) {
            var properties = new PokemonProperties();
            for (var part : text.trim().split("\\s+")) {
                var pair = part.split("=", 2);
                if (pair.length == 2) properties.pairs.put(pair[0], pair[1]);
                else properties.species = part;
            }
            return properties;
        }
    }
}
