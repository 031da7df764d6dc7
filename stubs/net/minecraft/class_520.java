package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.8.9's vertex buffer: each vertex's position and colour (0..255).
 */
public class class_520 {

    int mode;
    final List<double[]> vertices = new ArrayList<>();
    private final double[] current = new double[7];

    /**
     * The format is ignored here, while Minecraft lays vertices out by it.
     */
    public void method_9737(int glMode, class_2520 format) {
        mode = glMode;
        vertices.clear();
    }

    public class_520 method_9742(double x, double y, double z) {
        current[0] = x;
        current[1] = y;
        current[2] = z;
        return this;
    }

    public class_520 method_9747(int r, int g, int b, int a) {
        current[3] = r;
        current[4] = g;
        current[5] = b;
        current[6] = a;
        return this;
    }

    public void method_9750() {
        vertices.add(current.clone());
    }
}
