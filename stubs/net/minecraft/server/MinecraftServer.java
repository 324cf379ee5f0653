// Stand-in for Minecraft's server: the overworld and a world for each dimension that a data pack on the classpath declares.
package net.minecraft.server;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer {
    private final class_1928 gameRules = new class_1928();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final Map<String, Map<String, class_2487>> saves;

    /** A server whose saved data (world id to data id to NBT) is read from and written to saves. */
    public MinecraftServer(Map<String, Map<String, class_2487>> saves) throws Exception {
        this.saves = saves;
        // Only the overworld is built in here; Minecraft also creates the nether and the end.
        addWorld(class_1937.field_25179, -64, 384);
        for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
            Path data = Path.of(root.toURI());
            try (Stream<Path> files = Files.find(data, 3, (p, a) -> data.relativize(p).toString().matches("[^/]+/dimension/[^/]+\\.json"))) {
                for (Path dimension : files.toList()) {
                    class_2960 typeId = class_2960.method_60654(read(dimension).get("type").getAsString());
                    // Dimension types come only from classpath files, so the game's built-in
                    // types, which Minecraft supplies itself, are not found here.
                    JsonObject type = read(data.resolve(typeId.namespace() + "/dimension_type/" + typeId.path() + ".json"));
                    String[] id = data.relativize(dimension).toString().replace(".json", "").split("/");
                    addWorld(class_5321.method_29179(class_7924.field_41223, class_2960.method_60655(id[0], id[2])),
                            type.get("min_y").getAsInt(), type.get("height").getAsInt());
                }
            }
        }
    }

    private void addWorld(class_5321<class_1937> key, int bottomY, int height) {
        Map<String, class_2487> data = saves.computeIfAbsent(key.method_29177().toString(), id -> new HashMap<>());
        worlds.put(key, new class_3218(this, key, bottomY, height, gameRules, data));
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public void save() {
        worlds.values().forEach(world -> world.method_17983().save());
    }
}
