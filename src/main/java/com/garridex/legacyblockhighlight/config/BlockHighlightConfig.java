package com.garridex.legacyblockhighlight.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Config for the mod. Saved to legacyblockhighlight.json in the Fabric config directory.
 *
 * <p>Color values are floats in [0..1]. The GUI converts to/from [0..255] ints when
 * loading/saving so users see familiar settable numbers.
 */
public class BlockHighlightConfig {

    /**
     * Pretty printing keeps the saved file readable and editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static File getConfigFile() {
        return new File(FabricLoader.getInstance().getConfigDir().toFile(), "legacyblockhighlight.json");
    }

    /**
     * Stored in the JSON by constant name, so renaming a constant changes what existing saved
     * files must contain.
     */
    public enum FillMode { VOLUME, FACE }

    // -----------------------------------------------------------------------
    // Outline
    // -----------------------------------------------------------------------

    /**
     * Master on/off switch. When {@code false} our {@code WorldRendererMixin} returns early
     * and vanilla's block outline is drawn.
     */
    public boolean enabled = true;

    /**
     * Channels are kept in [0..1]. The screen shows colors as 0..255 and alpha as a 0..100
     * percent.
     */
    public float outlineRed       = 0.0f;
    public float outlineGreen     = 0.0f;
    public float outlineBlue      = 0.0f;
    public float outlineAlpha     = 1.0f;

    /** Outline line width. */
    public float outlineThickness = 1.0f;

    /** If true, outline cycles through the rainbow. */
    public boolean rainbowOutline = false;

    /** If true, the outline shows through occluding blocks. */
    public boolean otb = false;

    // -----------------------------------------------------------------------
    // Fill
    // -----------------------------------------------------------------------

    /** If true, the selected block fills with {@link #fillRed}/{@link #fillGreen}/{@link #fillBlue}/{@link #fillAlpha}. */
    public boolean fillEnabled = false;

    public FillMode fillMode   = FillMode.VOLUME;

    public float fillRed       = 0.0f;
    public float fillGreen     = 0.0f;
    public float fillBlue      = 0.0f;
    public float fillAlpha     = 0.5f;

    // -----------------------------------------------------------------------
    // Load / save
    // -----------------------------------------------------------------------

    public static BlockHighlightConfig load() {
        File file = getConfigFile();
        // On first run, write the defaults so a file exists for hand editing.
        if (!file.exists()) {
            BlockHighlightConfig cfg = new BlockHighlightConfig();
            cfg.save();
            return cfg;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // Fields missing from the JSON keep their initializer values, so older files still
            // load with sensible defaults.
            BlockHighlightConfig cfg = GSON.fromJson(reader, BlockHighlightConfig.class);
            // A null or unknown fill mode loads as null, so it takes the default too.
            if (cfg != null && cfg.fillMode == null) cfg.fillMode = FillMode.VOLUME;
            // Gson returns null for an empty file, so fall back to defaults.
            return cfg != null ? cfg : new BlockHighlightConfig();
        } catch (Exception e) {
            // Any read or parse error also yields defaults. The file on disk is left untouched
            // until the next save.
            return new BlockHighlightConfig();
        }
    }

    public void save() {
        File file = getConfigFile();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(this, writer);
        } catch (Exception e) {
            // Best-effort save; nothing to do on failure (the in-memory state still works for this session).
        }
    }
}
