package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's block. A block with no selection box overrides method_8657 to
 * return null.
 */
public class class_197 {

    /** The selection box in world coordinates: the unit cube at pos. */
    public class_231 method_8657(World world, class_2552 pos) {
        return new class_231(pos.x, pos.y, pos.z, pos.x + 1, pos.y + 1, pos.z + 1);
    }
}
