// Stand-in for Minecraft's BlockState (class_2680): an immutable map of property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2769<T> property) {
        // Unset or absent properties give null; Minecraft throws for absent ones.
        return (T) values.get(property);
    }

    public <T> class_2680 method_11657(class_2769<T> property, T value) {
        if (!block.field_10647.properties.contains(property)) throw new IllegalArgumentException(block + " has no property " + property.name);
        var copy = new HashMap<>(values);
        copy.put(property, value);
        return new class_2680(block, Map.copyOf(copy));
    }
}
