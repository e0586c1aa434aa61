// Stand-in for Fabric Loader's FabricLoader: config folder and entrypoints.
package net.fabricmc.loader.api;

import com.cobblemon.mod.common.Apricorns;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** The run directory; the server sets it when it starts. */
    public static Path gameDir = Path.of(".");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Cobblemon's main entrypoint first, then those of each fabric.mod.json on the classpath. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        var found = new ArrayList<T>();
        if (key.equals("main")) found.add(type.cast(new Apricorns()));
        try {
            for (var url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    var entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (entrypoints == null || !entrypoints.has(key)) continue;
                    // Only plain class-name strings are handled; Fabric also accepts objects with
                    // an adapter and Class::member references.
                    for (var name : entrypoints.getAsJsonArray(key)) found.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                }
            }
        } catch (Exception e) {
            // Fabric reports failures as EntrypointException instead.
            throw new IllegalStateException("Cannot load the " + key + " entrypoints", e);
        }
        return found;
    }
}
