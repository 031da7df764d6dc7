/*
 * Builds a settings screen that edits the shared LegacyBlockHighlightMod.CONFIG: method_1044 lays
 * out two columns of value boxes and toggle buttons, method_1027 flips boolean and enum settings
 * the moment a button is pressed, and applyAndSave reads the boxes back into the config and writes
 * it to disk. Button toggles change the config at once, but typed values reach it only through
 * applyAndSave, which runs on Done and from method_1030. Key and mouse events and drawing are
 * passed to every entry in textFields by hand, so a box built without addField would get none of
 * them.
 */
package com.garridex.legacyblockhighlight.gui;

import com.garridex.legacyblockhighlight.LegacyBlockHighlightMod;
import com.garridex.legacyblockhighlight.config.BlockHighlightConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_356;
import net.minecraft.class_367;
import net.minecraft.class_388;

public class BlockHighlightConfigScreen extends class_388 {

    // Label colors
    private static final int LABEL_COLOR  = 0xFFFFFF;
    private static final int RED_COLOR    = 0xFF0000;
    private static final int GREEN_COLOR  = 0x00FF00;
    private static final int BLUE_COLOR   = 0x0000FF;

    private final class_388 parent;

    // Fields — outline
    private class_367 outlineR, outlineG, outlineB, outlineA, outlineThickness;
    // Fields — fill
    private class_367 fillR, fillG, fillB, fillA;
    // Button refs
    private class_356  fillToggleBtn;
    private class_356  fillModeBtn;
    private class_356  otbBtn;
    private class_356  enabledBtn;
    private class_356  rainbowBtn;

    // Keep refs to text fields for key, click and render forwarding
    private final List<class_367> textFields = new ArrayList<>();
    private int fieldId = 100;

    // Button IDs
    private static final int BTN_FILL_TOGGLE = 0;
    private static final int BTN_FILL_MODE   = 1;
    private static final int BTN_DONE        = 2;
    private static final int BTN_OTB         = 3;
    private static final int BTN_ENABLED     = 4;
    private static final int BTN_RAINBOW     = 5;

    public BlockHighlightConfigScreen(class_388 parent) {
        this.parent = parent;
    }

    @Override
    public void method_1044() {
        textFields.clear();
        // Both lists are emptied first so that running the layout again does not stack duplicate
        // boxes and buttons on top of the old ones.
        field_1232.clear();

        BlockHighlightConfig cfg = LegacyBlockHighlightMod.CONFIG;

        // ---- Layout ----------------------------------------------------------
        int cx = field_1230 / 2;  // center x

        // Column layout
        int colL = cx - 155;   // outline column start x
        // The left column starts 155 px left of centre and the right one 5 px right of it, so on a
        // 400 px wide screen they begin at x 45 and x 205.
        int colR = cx + 5;     // fill column start x

        // ---- Outline fields --------------------------------------------------
        int y = 60;
        // Colour floats are shown as 0..255 integers and alpha as a percentage, so an outline
        // alpha of 1.0 shows as 100.
        outlineR = addField(colL,              y, 30, toInt(cfg.outlineRed));
        outlineG = addField(colL + 36,         y, 30, toInt(cfg.outlineGreen));
        outlineB = addField(colL + 72,         y, 30, toInt(cfg.outlineBlue));
        outlineA = addField(colL + 108,        y, 30, toPercent(cfg.outlineAlpha));

        // The float overload prints two decimals with Locale.ROOT, so 1.0 shows as "1.00" with a
        // dot that Float.parseFloat reads back.
        outlineThickness = addField(colL + 60, 88, 60, cfg.outlineThickness);

        // ---- Fill fields -----------------------------------------------------
        fillR = addField(colR,         y, 30, toInt(cfg.fillRed));
        fillG = addField(colR + 36,    y, 30, toInt(cfg.fillGreen));
        fillB = addField(colR + 72,    y, 30, toInt(cfg.fillBlue));
        fillA = addField(colR + 108,   y, 30, toPercent(cfg.fillAlpha));

        // ---- Buttons ---------------------------------------------------------
        int by = 60;
        // Fill column: row1 = 60 + 28 = 88; row2 = 60 + 54 = 114
        fillToggleBtn = new class_356(BTN_FILL_TOGGLE, colR,        by + 28, 75, 20, "Fill: " + (cfg.fillEnabled ? "ON" : "OFF"));
        // Buttons sit at y 88 and 114, sharing the first row with the thickness box at y 88.
        field_1232.add(fillToggleBtn);

        fillModeBtn = new class_356(BTN_FILL_MODE, colR + 80,       by + 28, 75, 20, "Mode: " + cfg.fillMode.name());
        field_1232.add(fillModeBtn);
        otbBtn = new class_356(BTN_OTB, colR,       by + 54, 155, 20, "Outline Through Blocks: " + (cfg.otb ? "ON" : "OFF"));
        field_1232.add(otbBtn);
        rainbowBtn = new class_356(BTN_RAINBOW, colL,       by + 54, 155, 20, "Chromatic: " + (cfg.rainbowOutline ? "ON" : "OFF"));
        field_1232.add(rainbowBtn);

        // Bottom rows - mod toggle above the done button
        enabledBtn = new class_356(BTN_ENABLED, cx - 77, field_1231 - 52, 154, 20, "Mod: " + (cfg.enabled ? "ENABLED" : "DISABLED"));
        field_1232.add(enabledBtn);

        field_1232.add(new class_356(BTN_DONE, cx - 50, field_1231 - 28, 100, 20, "Done"));
    }

    // ---------- Helpers -------------------------------------------------------

    private class_367 addField(int x, int y, int w, int value) {
        return addField(x, y, w, String.valueOf(value));
    }

    private class_367 addField(int x, int y, int w, float value) {
        return addField(x, y, w, String.format(Locale.ROOT, "%.2f", value));
    }

    private class_367 addField(int x, int y, int w, String startVal) {
        // Each box gets the next id from fieldId, counting up from 100 so it stays clear of the
        // button ids 0 to 5.
        class_367 f = new class_367(fieldId++, this.field_1234, x, y, w, 18);
        f.method_938(6);
        f.method_922(startVal);
        textFields.add(f);
        return f;
    }

    // ---------- Button click --------------------------------------------------

    protected void method_1027(class_356 button) {
        BlockHighlightConfig cfg = LegacyBlockHighlightMod.CONFIG;
        // Dispatches on the id given when the button was built, and rewrites that button's label
        // so it matches the new setting at once.
        switch (button.field_1054) {
            case BTN_FILL_TOGGLE:
                cfg.fillEnabled = !cfg.fillEnabled;
                fillToggleBtn.field_1053 = "Fill: " + (cfg.fillEnabled ? "ON" : "OFF");
                break;

            case BTN_FILL_MODE:
                // Cycles between the two modes, so VOLUME becomes FACE and FACE becomes VOLUME.
                cfg.fillMode = (cfg.fillMode == BlockHighlightConfig.FillMode.VOLUME)
                    ? BlockHighlightConfig.FillMode.FACE
                    : BlockHighlightConfig.FillMode.VOLUME;
                fillModeBtn.field_1053 = "Mode: " + cfg.fillMode.name();
                break;

            case BTN_DONE:
                // Typed values are applied and saved before returning to the parent screen, so
                // they are stored before the screen is left.
                applyAndSave();
                field_1229.method_2928(parent);
                break;

            case BTN_OTB:
                cfg.otb = !cfg.otb;
                otbBtn.field_1053 = "Outline Through Blocks: " + (cfg.otb ? "ON" : "OFF");
                break;

            case BTN_ENABLED:
                cfg.enabled = !cfg.enabled;
                enabledBtn.field_1053 = "Mod: " + (cfg.enabled ? "ENABLED" : "DISABLED");
                break;

            case BTN_RAINBOW:
                cfg.rainbowOutline = !cfg.rainbowOutline;
                rainbowBtn.field_1053 = "Chromatic: " + (cfg.rainbowOutline ? "ON" : "OFF");
                break;
        }
    }

    // ---------- Key / mouse forwarding to text fields ------------------------

    @Override
    public void method_1024(char chr, int keyCode) {
        // Every box receives every key; the boxes themselves decide whether to take it.
        for (class_367 f : textFields) f.method_917(chr, keyCode);
        super.method_1024(chr, keyCode);
    }

    @Override
    public void method_1026(int mouseX, int mouseY, int button) {
        for (class_367 f : textFields) f.method_920(mouseX, mouseY, button);
        super.method_1026(mouseX, mouseY, button);
    }

    // ---------- Render -------------------------------------------------------

    @Override
    public void method_1025(int mouseX, int mouseY, float delta) {
        // The background is drawn first so the labels and boxes that follow appear on top of it.
        this.method_1043();
        int cx = this.field_1230 / 2;

        this.method_990(this.field_1234, "Block Highlight Config", cx, 14, LABEL_COLOR);

        this.field_1234.method_4247("Outline",   cx - 155, 36,  LABEL_COLOR);
        // Label x offsets match the box offsets in method_1044: cx - 155, - 119, - 83 and - 47 are
        // colL plus 0, 36, 72 and 108.
        this.field_1234.method_4247("R",    cx - 155, 50, RED_COLOR);
        this.field_1234.method_4247("G",    cx - 119, 50, GREEN_COLOR);
        this.field_1234.method_4247("B",    cx - 83, 50, BLUE_COLOR);
        this.field_1234.method_4247("Opacity",  cx - 47, 50, LABEL_COLOR);
        this.field_1234.method_4247("Thickness:",   cx - 155, 94, LABEL_COLOR);

        this.field_1234.method_4247("Fill",  cx + 5, 36,  LABEL_COLOR);
        this.field_1234.method_4247("R",   cx + 5, 50, RED_COLOR);
        this.field_1234.method_4247("G",   cx + 41, 50, GREEN_COLOR);
        this.field_1234.method_4247("B",   cx + 77, 50, BLUE_COLOR);
        this.field_1234.method_4247("Opacity", cx + 113, 50, LABEL_COLOR);

        for (class_367 f : textFields) f.method_937();
        super.method_1025(mouseX, mouseY, delta);
    }

    @Override
    public void method_1030() {
        // Applies and saves the same way as Done, so the typed values reach the config from this
        // override as well.
        applyAndSave();
    }

    // ---------- Save ----------------------------------------------------------

    private void applyAndSave() {
        BlockHighlightConfig cfg = LegacyBlockHighlightMod.CONFIG;
        // Each channel is clamped to 0..255 and divided by 255, so "128" becomes about 0.502 and
        // "300" becomes 1.0.
        cfg.outlineRed       = clamp01(parseIntField(outlineR, 0)   / 255.0f);
        cfg.outlineGreen     = clamp01(parseIntField(outlineG, 0)   / 255.0f);
        cfg.outlineBlue      = clamp01(parseIntField(outlineB, 0)   / 255.0f);
        cfg.outlineAlpha     = clamp01(parseAlphaField(outlineA, 100) / 100.0f);
        // Text that does not parse gives 2.0 here and 255, 255, 255 and 30 for the fill fields
        // below; these fallbacks apply only on bad input and differ from the config's own
        // defaults.
        cfg.outlineThickness = clampThickness(parseFloat(outlineThickness.method_924(), 2.0f));
        cfg.fillRed          = clamp01(parseIntField(fillR, 255)    / 255.0f);
        cfg.fillGreen        = clamp01(parseIntField(fillG, 255)    / 255.0f);
        cfg.fillBlue         = clamp01(parseIntField(fillB, 255)    / 255.0f);
        cfg.fillAlpha        = clamp01(parseAlphaField(fillA, 30)   / 100.0f);
        cfg.save();
    }

    // ---------- Utilities -----------------------------------------------------

    private static int    toInt(float f)        { return Math.round(f * 255.0f); }
    /**
     * Rounding matches the save path, so 0.5 shows as 50 and 0.5 * 255 = 127.5 shows as 128.
     */
    private static int    toPercent(float f)    { return Math.round(f * 100.0f); }

    private static int parseAlphaField(class_367 f, int def) {
        // Non-numeric text, including a decimal such as "50.5", returns the default, while
        // out-of-range numbers are clamped, so "150" gives 100.
        try { return Math.max(0, Math.min(100, Integer.parseInt(f.method_924().trim()))); } catch (NumberFormatException e) { return def; }
    }
    private static int parseIntField(class_367 f, int def) {
        try { return Math.max(0, Math.min(255, Integer.parseInt(f.method_924().trim()))); } catch (NumberFormatException e) { return def; }
    }
    private static float parseFloat(String s, float def) {
        try { return Float.parseFloat(s.trim()); } catch (NumberFormatException e) { return def; }
    }
    private static float clamp01(float f) { return Math.max(0.0f, Math.min(1.0f, f)); }
    /**
     * Keeps the line width between 0.5 and 20, so "25" saves as 20.0 and "0" as 0.5.
     */
    private static float clampThickness(float f) { return Math.max(0.5f, Math.min(20.0f, f)); }
}
