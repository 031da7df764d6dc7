/*
 * Integer block coordinates, compared and hashed by value.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's block position, equal by value.
 */
public class class_2552 {

    public final int x;
    public final int y;
    public final int z;

    public class_2552(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_2552)) return false;
        class_2552 p = (class_2552) o;
        return x == p.x && y == p.y && z == p.z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }
}
