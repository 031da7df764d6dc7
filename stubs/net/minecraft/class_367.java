package net.minecraft;

import org.lwjgl.input.Keyboard;

/**
 * Stand-in for Minecraft 1.8.9's text field.
 */
public class class_367 {

    private final TextRenderer textRenderer;
    private final int x, y, width, height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public class_367(int id, TextRenderer textRenderer, int x, int y, int width, int height) {
        this.textRenderer = textRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void method_938(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Unlike Minecraft, which cuts the text to the maximum length, this stub stores it whole.
     */
    public void method_922(String text) {
        this.text = text;
    }

    public String method_924() {
        return text;
    }

    /** Typing while focused: Backspace deletes the last character, printable ones are added. */
    public void method_917(char chr, int keyCode) {
        if (!focused) return;
        if (keyCode == Keyboard.KEY_BACK) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
        } else if (chr >= ' ' && chr != 127 && text.length() < maxLength) {
            text += chr;
        }
    }

    /** Focuses when the click is inside, and unfocuses otherwise. */
    public void method_920(int mouseX, int mouseY, int button) {
        focused = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Draws only the text, without Minecraft's background and border.
     */
    public void method_937() {
        textRenderer.method_4247(text, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
