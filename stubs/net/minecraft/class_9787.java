// Stand-in for Minecraft's PortalManager: the portal an entity stands in, and where.
package net.minecraft;

public class class_9787 {
    private final class_9797 field_51998;
    private final class_2338 field_51999;

    public class_9787(class_9797 portal, class_2338 pos) {
        this.field_51998 = portal;
        this.field_51999 = pos;
    }

    public boolean method_60709() {
        return field_51998 != null;
    }
}
