// Stand-in for Minecraft's NbtCompound (class_2487): a map; a missing key reads as "", 0, false or empty.
package net.minecraft;

import java.util.HashMap;
import java.util.UUID;

public final class class_2487 extends HashMap<String, Object> implements class_2520 {
    public class_2520 method_10566(String key, class_2520 value) {
        put(key, value);
        return value;
    }

    public void method_10582(String key, String value) {
        put(key, value);
    }

    public void method_10544(String key, long value) {
        put(key, value);
    }

    public void method_10556(String key, boolean value) {
        put(key, value);
    }

    public void method_25927(String key, UUID value) {
        put(key, value);
    }

    public String method_10558(String key) {
        return get(key) instanceof String value ? value : "";
    }

    public long method_10537(String key) {
        return get(key) instanceof Long value ? value : 0;
    }

    public boolean method_10577(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    public UUID method_25926(String key) {
        // A missing key gives null here; Minecraft's method throws.
        return (UUID) get(key);
    }

    public class_2487 method_10562(String key) {
        return get(key) instanceof class_2487 value ? value : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        // Ignores the type; Minecraft checks it.
        return get(key) instanceof class_2499 value ? value : new class_2499();
    }

    /**
     * Shallow here, unlike Minecraft's copy, which copies each nested element.
     */
    public class_2487 copy() {
        var copy = new class_2487();
        copy.putAll(this);
        return copy;
    }
}
