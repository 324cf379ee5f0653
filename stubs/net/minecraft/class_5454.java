// Stand-in for Minecraft's TeleportTarget: where an entity is sent, kept as given.
package net.minecraft;

public record class_5454(class_3218 world, class_243 pos, class_243 velocity, float yaw, float pitch, class_9823 after) {
    /** The game's travel sound and chunk ticket, not rebuilt here. */
    public static final class_9823 field_52245 = new class_9823() {
    };

    public interface class_9823 {
    }
}
