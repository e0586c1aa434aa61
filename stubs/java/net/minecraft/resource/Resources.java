// Stand-in for the game's resource loading: json files in classpath folders.
package net.minecraft.resource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Resources {
    public static List<JsonObject> json(String root, String glob) {
        var matcher = FileSystems.getDefault().getPathMatcher("glob:" + glob);
        var found = new ArrayList<JsonObject>();
        try {
            for (var url : Collections.list(Resources.class.getClassLoader().getResources(root))) {
                // Only folders on disk are read; json inside jar files is skipped, unlike the
                // game's loader.
                if (!url.getProtocol().equals("file")) continue;
                var dir = Path.of(url.toURI());
                try (var files = Files.walk(dir)) {
                    for (var file : files.filter(p -> matcher.matches(dir.relativize(p))).toList()) found.add(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + root, e);
        }
        return found;
    }
}
