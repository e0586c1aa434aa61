// Stand-in for Minecraft's Text (class_2561), translated by every lang/en_us.json.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resource.Resources;

public final class class_2561 {
    private static Map<String, String> lang;
    private final String literal;
    private final String key;
    private final Object[] args;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public String getString() {
        if (key == null) return literal;
        var format = lang().get(key);
        // Arguments are filled in by Java's String.format, so any of its specifiers work, while
        // Minecraft's translations accept only %s, %1$s forms and %%.
        return format == null ? key : String.format(format, Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray());
    }

    private static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            for (var json : Resources.json("assets", "*/lang/en_us.json")) json.entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
        }
        return lang;
    }
}
