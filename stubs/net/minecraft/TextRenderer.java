package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.8.9's text renderer: keeps each string drawn, with its place and
 * colour, so that a screen can be shown as text. Every character is taken as 6 wide.
 */
public class TextRenderer {

    public final List<String> drawn = new ArrayList<>();

    public void method_4247(String text, int x, int y, int color) {
        drawn.add(String.format("(%3d,%3d) #%06X %s", x, y, color, text));
    }

    public int width(String text) {
        return text.length() * 6;
    }
}
