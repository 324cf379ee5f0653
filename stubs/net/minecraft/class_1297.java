// Stand-in for Minecraft's Entity: its rotation and the portal it stands in.
package net.minecraft;

public class class_1297 {
    public class_9787 field_51994;
    private float yaw, pitch;

    /** The stand-in has no vehicles, so every entity may use portals. */
    public boolean method_5822(boolean allowVehicles) {
        return true;
    }

    public void method_60697(class_9797 portal, class_2338 pos) {
        field_51994 = new class_9787(portal, pos.method_10062());
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }
}
