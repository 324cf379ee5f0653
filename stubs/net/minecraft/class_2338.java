// Stand-in for Minecraft's BlockPos and BlockPos.Mutable.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_2338 {
    protected int x, y, z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10093(class_2350 dir) {
        return method_10079(dir, 1);
    }

    public class_2338 method_10079(class_2350 dir, int n) {
        return new class_2338(x + dir.x * n, y + dir.y * n, z + dir.z * n);
    }

    public class_2338 method_10086(int n) {
        return method_10079(class_2350.field_11036, n);
    }

    public class_2339 method_25503() {
        return new class_2339(x, y, z);
    }

    public class_2338 method_10062() {
        return this;
    }

    public long method_10063() {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    /** The square of positions around center, in the plane of the two directions, nearest first. */
    public static Iterable<class_2338> method_30512(class_2338 center, int radius, class_2350 a, class_2350 b) {
        // Each position here is a new object; Minecraft's version hands out one mutable position
        // that it moves on each step.
        List<class_2338> square = new ArrayList<>();
        for (int i = -radius; i <= radius; i++) {
            for (int j = -radius; j <= radius; j++) {
                square.add(center.method_10079(a, i).method_10079(b, j));
            }
        }
        square.sort(Comparator.comparingInt(p -> Math.max(Math.abs(p.x - center.x), Math.max(Math.abs(p.y - center.y), Math.abs(p.z - center.z)))));
        return square;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }

    public static class class_2339 extends class_2338 {
        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 method_10098(class_2350 dir) {
            x += dir.x;
            y += dir.y;
            z += dir.z;
            return this;
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(x, y, z);
        }
    }
}
