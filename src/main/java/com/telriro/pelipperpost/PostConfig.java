/*
 * Holds the single right-click sending switch, read from pelipperpost.json in the config
 * directory; a missing file is first written with the switch on. PelipperPost calls load at every
 * server start and from the reload command.
 */
package com.telriro.pelipperpost;

import com.google.gson.JsonParser;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;

public final class PostConfig {
    /** Enabled by default. Set false to use only the /pelippermail commands. */
    public static boolean rightClickSending = true;

    /** @return false if the file cannot be created, read or validated; right-click sending is then disabled. */
    public static boolean load() {
        var path = FabricLoader.getInstance().getConfigDir().resolve("pelipperpost.json");
        try {
            if (!Files.exists(path)) {
                Files.createDirectories(path.getParent());
                Files.writeString(path, "{\n  \"rightClickSending\": true\n}\n");
            }
            // A file whose content is not a JSON object fails here and lands in the catch.
            var json = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
            var setting = json.get("rightClickSending");
            // An absent key means true. A present key must be a JSON boolean, so a value such as
            // "yes" or 1 is rejected and, through the catch, turns the switch off.
            if (setting != null && (!setting.isJsonPrimitive() || !setting.getAsJsonPrimitive().isBoolean())) {
                throw new IllegalArgumentException("rightClickSending must be true or false");
            }
            rightClickSending = setting == null || setting.getAsBoolean();
            return true;
        } catch (Exception e) {
            rightClickSending = false;
            PelipperPost.LOG.error("Cannot load {}. Right-click sending disabled until configuration is fixed and reloaded.", path, e);
            return false;
        }
    }
    private PostConfig() {}
}
