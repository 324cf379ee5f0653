// Stand-in for Minecraft's InGameHud: the members InGameHudMixin names; nothing is drawn here.
package net.minecraft;

public class class_329 {
    private final class_310 field_2035;

    public class_329(class_310 client) {
        this.field_2035 = client;
    }

    private void method_1746(class_332 context, float nauseaStrength) {
    }
}
