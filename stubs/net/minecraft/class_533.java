package net.minecraft;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for Minecraft 1.8.9's tessellator: draws what its buffer holds in GL immediate mode.
 */
public class class_533 {

    private static final class_533 INSTANCE = new class_533();

    private final class_520 buffer = new class_520();

    public static class_533 method_9926() {
        return INSTANCE;
    }

    public class_520 method_9928() {
        return buffer;
    }

    /** Draws the buffered vertices with the mode they were begun with, then clears the buffer. */
    public void method_9927() {
        GL11.glBegin(buffer.mode);
        for (double[] v : buffer.vertices) {
            GL11.glColor4ub((byte) v[3], (byte) v[4], (byte) v[5], (byte) v[6]);
            GL11.glVertex3d(v[0], v[1], v[2]);
        }
        GL11.glEnd();
        buffer.vertices.clear();
    }
}
