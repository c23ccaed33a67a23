// Stand-in for Fabric Loader's FabricLoader: it reads each fabric.mod.json on the class path; it applies no mixin.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The config folder of a development run's game directory. */
    public Path getConfigDir() {
        // A fixed path relative to the working directory, unlike Fabric Loader, which gives the
        // game directory's config folder.
        return Path.of("run", "config");
    }

    /** Host: each resource of that name on the class path, read as JSON. */
    public List<JsonObject> readAll(String name) {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources(name))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    found.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return found;
    }

    /** Host: creates each entrypoint of that key; the kotlin adapter hands an object's INSTANCE. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : readAll("fabric.mod.json")) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) {
                continue;
            }
            for (JsonElement entry : all.getAsJsonArray(key)) {
                JsonObject spec = entry.isJsonObject() ? entry.getAsJsonObject() : null;
                try {
                    Class<?> clazz = Class.forName(spec == null ? entry.getAsString() : spec.get("value").getAsString());
                    boolean kotlin = spec != null && spec.has("adapter") && spec.get("adapter").getAsString().equals("kotlin");
                    entrypoints.add(type.cast(kotlin ? clazz.getField("INSTANCE").get(null)
                            : clazz.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException ex) {
                    // Fabric Loader throws EntrypointException here instead.
                    throw new IllegalStateException("Could not create entrypoint " + entry, ex);
                }
            }
        }
        return entrypoints;
    }
}
