package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;

/**
 * Stand-in for Minecraft 1.8.9's screen: its buttons, keys, clicks and drawing as text.
 */
public class class_388 {

    public class_1600 field_1229;
    public int field_1230;
    public int field_1231;
    public List<class_356> field_1232 = new ArrayList<>();
    public TextRenderer field_1234;

    public void method_1044() {
    }

    /** A key; Escape closes the screen. */
    public void method_1024(char chr, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) field_1229.method_2928(null);
    }

    /** A click; a left click on a button hands it to method_1027. */
    public void method_1026(int mouseX, int mouseY, int button) {
        if (button != 0) return;
        for (class_356 b : field_1232) {
            if (b.contains(mouseX, mouseY)) {
                method_1027(b);
                return;
            }
        }
    }

    protected void method_1027(class_356 button) {
    }

    /** Draws the buttons' labels, centred on them. */
    public void method_1025(int mouseX, int mouseY, float delta) {
        for (class_356 b : field_1232) {
            method_990(field_1234, b.field_1053, b.x + b.width / 2, b.y + (b.height - 8) / 2, 0xFFFFFF);
        }
    }

    /** Called when the screen closes. */
    public void method_1030() {
    }

    /** The background: nothing is drawn here. */
    public void method_1043() {
    }

    public void method_990(TextRenderer textRenderer, String text, int centreX, int y, int color) {
        textRenderer.method_4247(text, centreX - textRenderer.width(text) / 2, y, color);
    }
}
