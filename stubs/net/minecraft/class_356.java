package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's button.
 */
public class class_356 {

    public int field_1054;
    public String field_1053;
    public final int x, y, width, height;

    public class_356(int id, int x, int y, int width, int height, String label) {
        this.field_1054 = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.field_1053 = label;
    }

    /**
     * No enabled or visible check here, unlike Minecraft's button.
     */
    public boolean contains(int mouseX, int mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
