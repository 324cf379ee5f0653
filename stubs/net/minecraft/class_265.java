// Stand-in for Minecraft's VoxelShape: one box, in block units; empty when it has no volume.
package net.minecraft;

public record class_265(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public boolean method_1110() {
        return minX >= maxX || minY >= maxY || minZ >= maxZ;
    }
}
