// Stand-in for Minecraft's ServerWorld: a world with game rules, chunk queries and saved data.
package net.minecraft;

import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_1928 gameRules;
    private final class_3215 chunkManager = new class_3215(this);
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, int bottomY, int height,
                      class_1928 gameRules, Map<String, class_2487> savedData) {
        super(server, key, bottomY, height);
        this.gameRules = gameRules;
        this.persistentStateManager = new class_26(savedData);
    }

    public class_1928 method_64395() {
        return gameRules;
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }
}
