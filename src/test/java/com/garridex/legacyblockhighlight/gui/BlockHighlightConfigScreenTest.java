/*
 * Starts the mod once against a deleted config file, then drives the config screen through the
 * shared client as a player would. H is pressed and a client tick fired to open the screen, and
 * clicks and keys go straight to the screen's handlers. Before each test the parent screen is
 * reopened and CONFIG is replaced by a fresh config. The file on disk carries over between tests,
 * so the checks on saving read it back with load.
 */
package com.garridex.legacyblockhighlight.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garridex.legacyblockhighlight.LegacyBlockHighlightMod;
import com.garridex.legacyblockhighlight.config.BlockHighlightConfig;

import host.Example;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.legacyfabric.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.legacyfabric.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1600;
import net.minecraft.class_327;
import net.minecraft.class_356;
import net.minecraft.class_388;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** The mod's start and its config screen, driven as the example drives them. */
class BlockHighlightConfigScreenTest {

    private static final File FILE = new File("config/legacyblockhighlight.json");
    private static class_1600 client;
    private static BlockHighlightConfig loaded;
    /**
     * Whether starting the mod wrote the file that start() had just deleted.
     */
    private static boolean written;
    /**
     * JUnit builds a new instance for each test, so each test gets its own parent screen to
     * compare against.
     */
    private final class_388 parent = new class_388();

    @BeforeAll
    static void start() throws Exception {
        FILE.delete();
        client = Example.newClient();
        Example.startMod();
        loaded = LegacyBlockHighlightMod.CONFIG;
        written = FILE.exists();
    }

    @BeforeEach
    void inGameWithParentOpen() {
        // Opening the parent closes whatever screen an earlier test left open, so H always opens
        // over this parent.
        client.method_2928(parent);
        LegacyBlockHighlightMod.CONFIG = new BlockHighlightConfig();
    }

    private class_388 pressH() {
        class_327.press(Keyboard.KEY_H);
        ClientTickEvents.END_CLIENT_TICK.fire(client);
        return client.field_3816;
    }

    /** The texts that the screen draws, in order: 12 labels, 9 fields, then 6 buttons. */
    private List<String> texts() {
        client.textRenderer.drawn.clear();
        client.field_3816.method_1025(0, 0, 0);
        List<String> texts = new ArrayList<>();
        // Each drawn line starts with 18 fixed characters from TextRenderer's format, "(xxx,yyy)
        // #RRGGBB ": 1 + 3 + 1 + 3 + 1 + 1 + 1 + 6 + 1. Cutting them leaves only the text.
        for (String line : client.textRenderer.drawn) texts.add(line.substring(18));
        return texts;
    }

    private void type(class_388 screen, int x, int y, String text) {
        // The click lands 5 pixels inside the field's top-left corner to focus it; the six
        // backspaces then empty a field holding up to six characters.
        screen.method_1026(x + 5, y + 5, 0);
        for (int i = 0; i < 6; i++) screen.method_1024('\b', Keyboard.KEY_BACK);
        for (char c : text.toCharArray()) screen.method_1024(c, 0);
    }

    @Test
    void startLoadsTheConfigAndRegistersH() {
        assertNotNull(loaded);
        assertTrue(written);
        assertTrue(KeyBindingHelper.REGISTERED.stream().anyMatch(k -> k.keyCode == Keyboard.KEY_H));
    }

    @Test
    void hOpensTheScreenOverTheOpenOneAndNoPressOpensNothing() {
        // A tick with no key press leaves the parent open.
        ClientTickEvents.END_CLIENT_TICK.fire(client);
        assertSame(parent, client.field_3816);
        class_388 screen = pressH();
        assertTrue(screen instanceof BlockHighlightConfigScreen);
        // Done is centred 20 above the bottom, and closing brings back the screen it was opened
        // over.
        screen.method_1026(client.width / 2, client.height - 20, 0);
        assertSame(parent, client.field_3816);
    }

    @Test
    void layoutShowsTheConfigOnceEvenWhenOpenedTwiceInAnyLocale() {
        Locale locale = Locale.getDefault();
        // German writes decimals with a comma, so the "1.00" expected below shows the fields are
        // formatted independently of the default locale.
        Locale.setDefault(Locale.GERMANY);
        BlockHighlightConfig cfg = LegacyBlockHighlightMod.CONFIG;
        cfg.outlineRed = 0.5f;
        cfg.outlineAlpha = 0.5f;
        cfg.fillBlue = 1.0f;
        class_388 screen = pressH();
        // Opening the same screen again runs its setup a second time; a count of 27 texts shows
        // nothing is drawn twice.
        client.method_2928(screen);
        List<String> texts = texts();
        // The locale is restored before any assertion, so a failure cannot leave German as the
        // default for later tests.
        Locale.setDefault(locale);
        assertEquals(27, texts.size());
        // 0.5 × 255 = 127.5 shows as 128, and fill blue 1.0 shows as 255.
        assertEquals(Arrays.asList("128", "0", "0", "50", "1.00", "0", "0", "255", "50"), texts.subList(12, 21));
        assertEquals(Arrays.asList("Fill: OFF", "Mode: VOLUME", "Outline Through Blocks: OFF", "Chromatic: OFF",
                "Mod: ENABLED", "Done"), texts.subList(21, 27));
    }

    @Test
    void togglesFlipTheConfigAndLabelWithoutSaving() throws Exception {
        class_388 screen = pressH();
        byte[] saved = Files.readAllBytes(FILE.toPath());
        List<String> before = texts().subList(21, 26);
        // The first five buttons are the toggles; the loop runs over a copy, so a click that
        // changes field_1232 cannot break the iteration.
        for (class_356 b : new ArrayList<>(screen.field_1232.subList(0, 5))) {
            screen.method_1026(b.x + 1, b.y + 1, 0);
        }
        List<String> after = texts().subList(21, 26);
        for (int i = 0; i < 5; i++) assertNotEquals(before.get(i), after.get(i));
        BlockHighlightConfig cfg = LegacyBlockHighlightMod.CONFIG;
        assertTrue(cfg.fillEnabled && cfg.otb && cfg.rainbowOutline && !cfg.enabled);
        assertEquals(BlockHighlightConfig.FillMode.FACE, cfg.fillMode);
        // The file bytes are unchanged, so toggling alone does not save.
        assertEquals(new String(saved), new String(Files.readAllBytes(FILE.toPath())));
    }

    @Test
    void doneReadsClampsAndSavesTheTypedValues() {
        class_388 screen = pressH();
        int cx = client.width / 2;
        // Per the checks below, 128 in outline red comes back as 128/255, while 150 and 50 come
        // back as alpha 1.0 and thickness 20.0. Letters in fill red leave it at 1.0.
        type(screen, cx - 155, 60, "128");
        type(screen, cx - 47, 60, "150");
        type(screen, cx - 95, 88, "50");
        type(screen, cx + 5, 60, "abc");
        screen.method_1026(cx, client.height - 20, 0);
        assertSame(parent, client.field_3816);
        // load reads the file, so these values show that Done saved.
        BlockHighlightConfig cfg = BlockHighlightConfig.load();
        assertEquals(128 / 255.0f, cfg.outlineRed);
        assertEquals(1.0f, cfg.outlineAlpha);
        assertEquals(20.0f, cfg.outlineThickness);
        assertEquals(1.0f, cfg.fillRed);
    }

    @Test
    void escapeClosesAndSaves() {
        // No parent this time, so closing leaves no screen open.
        client.method_2928(null);
        class_388 screen = pressH();
        type(screen, client.width / 2 - 95, 88, "x");
        screen.method_1024((char) 0, Keyboard.KEY_ESCAPE);
        assertNull(client.field_3816);
        // Thickness 2.0 read back from the file shows that escape saved as well as closed.
        assertEquals(2.0f, BlockHighlightConfig.load().outlineThickness);
    }
}
