package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's player.
 */
public class class_988 extends class_518 {
}
