// Stand-in for Minecraft's Property (class_2769).
package net.minecraft;

public class class_2769<T> {
    public final String name;

    class_2769(String name) {
        this.name = name;
    }
}
