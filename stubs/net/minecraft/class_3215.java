// Stand-in for Minecraft's ServerChunkManager; the stand-in generates no terrain.
package net.minecraft;

public class class_3215 {
    private final class_1937 world;

    class_3215(class_1937 world) {
        this.world = world;
    }

    public boolean method_12123(int chunkX, int chunkZ) {
        return world.isChunkLoaded(chunkX, chunkZ);
    }
}
