package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's vertex formats: only position-and-colour.
 */
public class class_2520 {
    public static final class_2520 field_11207 = new class_2520();
}
