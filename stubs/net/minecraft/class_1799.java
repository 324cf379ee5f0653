// Stand-in for Minecraft's ItemStack: an item and the uses taken from it.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7919() {
        return damage;
    }

    /**
     * Any item takes damage here; Minecraft damages only items that can be damaged.
     */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!(entity instanceof class_1657 player && player.method_31549().field_7480)) {
            damage += amount;
        }
    }
}
