package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.8.9's key binding: counts the presses of its key not yet used.
 */
public class class_327 {

    private static final List<class_327> ALL = new ArrayList<>();

    public final int keyCode;
    private int presses;

    public class_327(String translationKey, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** The host side: a press of the key with this code. */
    public static void press(int keyCode) {
        for (class_327 binding : ALL) {
            if (binding.keyCode == keyCode) binding.presses++;
        }
    }

    /** True once for each press not yet used. */
    public boolean method_841() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
