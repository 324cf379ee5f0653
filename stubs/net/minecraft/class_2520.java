// Stand-in for Minecraft's NbtElement.
package net.minecraft;

public interface class_2520 {
    /** The element's type: 9 list, 10 compound. */
    byte method_10711();
}
