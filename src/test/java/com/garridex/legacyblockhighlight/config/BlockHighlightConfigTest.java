/*
 * Checks BlockHighlightConfig's load and save against the real file
 * config/legacyblockhighlight.json under the working directory. Whole configs are compared through
 * their Gson JSON, so every field is checked at once. The tests share that one file; each either
 * writes it before loading or saves it first.
 */
package com.garridex.legacyblockhighlight.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class BlockHighlightConfigTest {

    private final File file = new File("config/legacyblockhighlight.json");
    private final Gson gson = new Gson();
    /**
     * The JSON of a new config is the reference for the defaults.
     */
    private final String defaults = gson.toJson(new BlockHighlightConfig());

    private void write(String json) throws Exception {
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void firstLoadWritesTheDefaultsAndMissingFieldsKeepThem() throws Exception {
        // With no file, load gives the defaults and writes them out, which the next line reads
        // back.
        file.delete();
        assertEquals(defaults, gson.toJson(BlockHighlightConfig.load()));
        assertEquals(defaults, gson.toJson(gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), BlockHighlightConfig.class)));

        write("{\"outlineRed\": 0.25, \"fillMode\": \"FACE\"}");
        BlockHighlightConfig cfg = BlockHighlightConfig.load();
        assertEquals(0.25f, cfg.outlineRed);
        assertEquals(BlockHighlightConfig.FillMode.FACE, cfg.fillMode);
        // Setting back the two fields the file gave yields the defaults, so every field the file
        // left out kept its default.
        cfg.outlineRed = 0.0f;
        cfg.fillMode = BlockHighlightConfig.FillMode.VOLUME;
        assertEquals(defaults, gson.toJson(cfg));
    }

    @Test
    void emptyMalformedAndUnknownValuesGiveTheDefaults() throws Exception {
        write("");
        assertEquals(defaults, gson.toJson(BlockHighlightConfig.load()));
        write("{\"enabled\": ");
        assertEquals(defaults, gson.toJson(BlockHighlightConfig.load()));
        // The malformed file is left on disk as it was, not replaced.
        assertEquals("{\"enabled\": ", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // An enum name that does not exist, or null, also falls back to the defaults.
        write("{\"fillMode\": \"EDGE\"}");
        assertEquals(defaults, gson.toJson(BlockHighlightConfig.load()));
        write("{\"fillMode\": null}");
        assertEquals(defaults, gson.toJson(BlockHighlightConfig.load()));
    }

    @Test
    void saveThenLoadKeepsEveryField() {
        BlockHighlightConfig cfg = new BlockHighlightConfig();
        cfg.enabled = false;
        cfg.outlineRed = 0.1f;
        cfg.outlineGreen = 0.2f;
        cfg.outlineBlue = 0.3f;
        cfg.outlineAlpha = 0.4f;
        cfg.outlineThickness = 3.5f;
        cfg.rainbowOutline = true;
        cfg.otb = true;
        cfg.fillEnabled = true;
        cfg.fillMode = BlockHighlightConfig.FillMode.FACE;
        cfg.fillRed = 0.6f;
        cfg.fillGreen = 0.7f;
        cfg.fillBlue = 0.8f;
        cfg.fillAlpha = 0.9f;
        cfg.save();
        assertEquals(gson.toJson(cfg), gson.toJson(BlockHighlightConfig.load()));
        // delete returning true shows that save wrote the file; removing it leaves no file behind.
        assertTrue(file.delete());
    }
}
