package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's box: min x, y, z, then max x, y, z.
 */
public class class_231 {

    public final double field_582, field_583, field_584, field_585, field_586, field_587;

    public class_231(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_582 = minX;
        field_583 = minY;
        field_584 = minZ;
        field_585 = maxX;
        field_586 = maxY;
        field_587 = maxZ;
    }
}
