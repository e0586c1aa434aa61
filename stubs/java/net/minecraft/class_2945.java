// Stand-in for Minecraft's DataTracker (class_2945); nothing here reads the values.
package net.minecraft;

public final class class_2945 {
    public <T> void method_12778(class_2940<T> key, T value) {
    }
}
