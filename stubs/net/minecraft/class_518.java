package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's entity: its position at the last tick and now.
 */
public class class_518 {
    /** x, y, z at the last tick. */
    public double field_3249, field_3250, field_3251;
    /** x, y, z now. */
    public double field_3252, field_3253, field_3254;
}
