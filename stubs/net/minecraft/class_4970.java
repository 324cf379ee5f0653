// Stand-in for Minecraft's AbstractBlock: block settings and the shapes and updates that a block may override.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }

    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos,
                                     class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        return state;
    }

    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    /** Only collision is kept: the rest is for parts of the game not rebuilt here. */
    public static class class_2251 {
        boolean collidable = true;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9629(float hardness, float resistance) {
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            return this;
        }

        public class_2251 method_22488() {
            return this;
        }

        public class_2251 method_9640() {
            return this;
        }

        public class_2251 method_9626(class_2498 soundGroup) {
            return this;
        }

        public class_2251 method_9634() {
            // Minecraft also marks the block not opaque here; this stub sets only the collision
            // flag.
            collidable = false;
            return this;
        }
    }
}
