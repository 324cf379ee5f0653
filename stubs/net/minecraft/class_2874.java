// Stand-in for Minecraft's DimensionType; the stand-in server reads its height from the data pack.
package net.minecraft;

public final class class_2874 {
}
