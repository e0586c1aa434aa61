// Stand-in for Minecraft's SpecialRecipeSerializer (class_1866).
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.Locale;

public final class class_1866<T extends class_1852> implements class_1865<T> {
    private final Factory<T> factory;

    public class_1866(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public T read(JsonObject json) {
        // Accepts any letter case; Minecraft's codec takes only lowercase names.
        return factory.create(json.has("category") ? class_7710.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)) : class_7710.MISC);
    }

    @FunctionalInterface
    public interface Factory<T extends class_1852> {
        T create(class_7710 category);
    }
}
