// Stand-in for Minecraft's RegistryEntry (class_6880).
package net.minecraft;

public record class_6880<T>(T value) {
    public boolean method_40220(class_6862<T> tag) {
        return tag.values().contains(value);
    }
}
