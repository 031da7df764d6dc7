package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's block list: the three blocks the highlight skips.
 */
public class class_1752 {
    /** Air, what an empty position holds. */
    public static final class_197 field_7312 = new class_197();
    public static final class_197 field_9324 = new class_197();
    public static final class_197 field_9326 = new class_197();
}
