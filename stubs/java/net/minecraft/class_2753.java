// Stand-in for Minecraft's DirectionProperty (class_2753).
package net.minecraft;

public final class class_2753 extends class_2769<class_2350> {
    class_2753(String name) {
        super(name);
    }
}
