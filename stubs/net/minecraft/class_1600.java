package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's client: its world, player, open screen and scaled GUI size.
 */
public class class_1600 {

    private static class_1600 instance;

    /** The world, null before one is joined. */
    public World field_3803;
    /** The player, null before one is joined. */
    public class_988 field_10310;
    /** The open screen, null in game. */
    public class_388 field_3816;

    public final int width;
    public final int height;
    public final TextRenderer textRenderer = new TextRenderer();

    public class_1600(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    /** The running client. */
    public static class_1600 method_2965() {
        return instance;
    }

    /** Opens a screen; null closes the open one. */
    public void method_2928(class_388 screen) {
        if (field_3816 != null) field_3816.method_1030();
        field_3816 = screen;
        if (screen != null) {
            screen.field_1229 = this;
            screen.field_1234 = textRenderer;
            screen.field_1230 = width;
            screen.field_1231 = height;
            screen.field_1232.clear();
            screen.method_1044();
        }
    }
}
