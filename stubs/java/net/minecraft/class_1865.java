// Stand-in for Minecraft's RecipeSerializer (class_1865): makes a recipe from its json.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_1865<T extends class_1852> {
    T read(JsonObject json);
}
