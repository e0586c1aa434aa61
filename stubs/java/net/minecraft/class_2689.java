// Stand-in for Minecraft's StateManager (class_2689): the properties a block's states carry.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class class_2689<O, S> {
    private final O owner;
    final List<class_2769<?>> properties;

    class_2689(O owner, List<class_2769<?>> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    @SuppressWarnings("unchecked")
    public S method_11664() {
        // Carries no property values; Minecraft's default state sets every property.
        return (S) new class_2680((class_2248) owner, Map.of());
    }

    public static final class class_2690<O, S> {
        final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            this.properties.addAll(List.of(properties));
            return this;
        }
    }
}
