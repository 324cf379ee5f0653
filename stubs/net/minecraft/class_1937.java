// Stand-in for Minecraft's World: block states by position (air where none was set), with the game's neighbour shape updates.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_4538, class_10225 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));

    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final int bottomY, height;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Set<List<Integer>> loadedChunks = new HashSet<>();

    protected class_1937(MinecraftServer server, class_5321<class_1937> key, int bottomY, int height) {
        this.server = server;
        this.key = key;
        this.bottomY = bottomY;
        this.height = height;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    /** Flags: 16 forces the state, without asking the six neighbours for their shape update. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Any height is accepted, and neighbour updates recurse without a depth cap; Minecraft
        // returns false outside the world's height and limits update depth.
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old.equals(state)) {
            return false;
        }
        loadedChunks.add(List.of(pos.method_10263() >> 4, pos.method_10260() >> 4));
        blocks.put(pos, state);
        if ((flags & 16) == 0) {
            for (class_2350 dir : class_2350.values()) {
                class_2338 neighborPos = pos.method_10093(dir);
                class_2680 neighbor = method_8320(neighborPos);
                class_2680 updated = neighbor.method_26204().method_9559(neighbor, this, this, neighborPos, dir.method_10153(), pos, state, null);
                method_8652(neighborPos, updated, flags & ~1);
            }
        }
        return true;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    /** One above the column's highest block that blocks movement; the bottom in an empty column. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        // The heightmap type is ignored; in Minecraft, types such as WORLD_SURFACE also count
        // blocks that do not block movement.
        for (int y = bottomY + height - 1; y >= bottomY; y--) {
            if (method_8320(new class_2338(x, y, z)).method_51367()) {
                return y + 1;
            }
        }
        return bottomY;
    }

    public int method_31607() {
        return bottomY;
    }

    public void method_8497(int chunkX, int chunkZ) {
        loadedChunks.add(List.of(chunkX, chunkZ));
    }

    boolean isChunkLoaded(int chunkX, int chunkZ) {
        return loadedChunks.contains(List.of(chunkX, chunkZ));
    }
}
