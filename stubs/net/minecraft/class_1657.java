// Stand-in for Minecraft's PlayerEntity: what it holds, and its abilities.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1799 mainHandStack;
    private final class_1656 abilities = new class_1656();

    public class_1657(class_1799 mainHandStack) {
        this.mainHandStack = mainHandStack;
    }

    public class_1799 method_6047() {
        return mainHandStack;
    }

    public class_1656 method_31549() {
        return abilities;
    }
}
