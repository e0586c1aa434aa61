// Stand-in for Minecraft's Entity (class_1297); head yaw, invulnerability, gravity unused.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    private final class_1937 world;
    private final UUID uuid;
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw;
    private final Set<String> tags = new HashSet<>();
    private final class_2945 dataTracker = new class_2945();
    private boolean removed;
    public boolean field_5960;

    protected class_1297(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_243 getPos() {
        return pos;
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public double method_5707(class_243 other) {
        var d = pos.method_1020(other);
        return d.field_1352 * d.field_1352 + d.field_1351 * d.field_1351 + d.field_1350 * d.field_1350;
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_5847(float headYaw) {
    }

    public Set<String> method_5752() {
        return tags;
    }

    public boolean method_5780(String tag) {
        // Minecraft refuses new tags once an entity has 1024; no cap here.
        return tags.add(tag);
    }

    public class_2945 method_5841() {
        return dataTracker;
    }

    public void method_5684(boolean invulnerable) {
    }

    public void method_5875(boolean noGravity) {
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }
}
