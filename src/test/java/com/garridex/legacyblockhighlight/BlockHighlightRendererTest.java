/*
 * Draws the highlight into a real GL window through Example's mixin call and checks pixels read
 * back from the frame. The client, mod and window start once for the class, and each test gets a
 * fresh config with opaque green volume fill and a cleared frame. The read-back frame keeps
 * everything drawn so far, so a test calls beginFrame again before each further draw it checks.
 * Each draw puts the given block at 0,0,0 in the shared world and the player at 0.5, 0.5, 3.0,
 * centred on the south face.
 */
package com.garridex.legacyblockhighlight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garridex.legacyblockhighlight.config.BlockHighlightConfig;

import host.Example;

import net.minecraft.class_1354;
import net.minecraft.class_1600;
import net.minecraft.class_1752;
import net.minecraft.class_197;
import net.minecraft.class_231;
import net.minecraft.class_234;
import net.minecraft.class_2552;
import net.minecraft.class_530;
import net.minecraft.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

/**
 * The highlight drawn for real through the mixin's hook. The player looks straight at the block
 * from 2 in front of its south face: on screen the south face spans 120 pixels either side of the
 * centre, the north face 80, and the other four faces the ring between.
 */
class BlockHighlightRendererTest {

    /**
     * SKY is beginFrame's clear colour in 8-bit channels: 0.45 × 255 = 114.75 rounds to 0x73, 0.65
     * × 255 = 165.75 rounds to 0xA6, and 1.0 gives 0xFF.
     */
    private static final int SKY = 0x73A6FF, GREEN = 0x00FF00, BLUE = 0x0000FF;
    private static class_1600 client;
    /**
     * JUnit makes a new test instance for each test method, so this renderer's vanillaOutlines
     * count starts afresh in each test and only adds up within one.
     */
    private final class_530 renderer = new class_530();
    private BlockHighlightConfig cfg;

    @BeforeAll
    static void start() throws Exception {
        client = Example.newClient();
        Example.startMod();
        Example.createWindow();
    }

    @BeforeEach
    void greenVolumeFill() {
        // The fresh config goes into LegacyBlockHighlightMod.CONFIG and is also kept as cfg, so a
        // test's edits to cfg are what the next draw uses.
        cfg = LegacyBlockHighlightMod.CONFIG = new BlockHighlightConfig();
        cfg.fillEnabled = true;
        cfg.fillGreen = 1.0f;
        cfg.fillAlpha = 1.0f;
        // Pitch 0 looks straight down -z, and the clear resets every pixel to SKY and empties the
        // depth buffer.
        Example.beginFrame(0);
    }

    private void draw(class_197 block, class_1354 side) throws Exception {
        // lookAt sets both position fields of each axis to the same value, so any blend of the two
        // by tickDelta gives the same place.
        class_234 hit = Example.lookAt(client, block, 0.5, 0.5, 3.0, side);
        Example.drawBlockOutline(renderer, client.field_10310, hit, 0, 1.0f);
    }

    /** The pixel dx, dy from the centre, y down. */
    private static int pixel(int dx, int dy) {
        // readFrame has already flipped GL's bottom-up rows, so dy grows downward; the mask drops
        // the alpha byte that getRGB adds, leaving 0xRRGGBB to compare with the constants.
        return Example.readFrame().getRGB(Example.WIDTH / 2 + dx, Example.HEIGHT / 2 + dy) & 0xFFFFFF;
    }

    @Test
    void hookReplacesVanillaOnlyForBlockHitsWhenEnabled() throws Exception {
        draw(new class_197(), class_1354.field_5203);
        // The hook cancelled, so vanilla drew nothing and the mod's fill covers the centre.
        assertEquals(0, renderer.vanillaOutlines);
        assertEquals(GREEN, pixel(0, 0));

        // Clears the green left by the first draw; without this the SKY check below would fail.
        Example.beginFrame(0);
        cfg.enabled = false;
        draw(new class_197(), class_1354.field_5203);
        assertEquals(1, renderer.vanillaOutlines);
        assertEquals(SKY, pixel(0, 0));

        cfg.enabled = true;
        // A MISS hit at the same position must reach vanilla even with the mod enabled: the count
        // goes to 2 and the frame stays sky.
        class_234 miss = new class_234(class_234.class_235.MISS, new class_2552(0, 0, 0), class_1354.field_5203);
        Example.drawBlockOutline(renderer, client.field_10310, miss, 0, 1.0f);
        assertEquals(2, renderer.vanillaOutlines);
        assertEquals(SKY, pixel(0, 0));
    }

    @Test
    void volumeFillFillsTheBoxAtTheInterpolatedPlayerPosition() throws Exception {
        class_234 hit = Example.lookAt(client, new class_197(), 0.5, 0.5, 3.0, class_1354.field_5203);
        // Two x fields now differ from lookAt's 0.5, and tickDelta 0.5 blends them: -1.5 + (2.5 -
        // (-1.5)) × 0.5 = 0.5, back on the block's centre line. Taking either value alone would
        // shift the box 2 blocks sideways, off the centre.
        client.field_10310.field_3249 = -1.5;
        client.field_10310.field_3252 = 2.5;
        Example.drawBlockOutline(renderer, client.field_10310, hit, 0, 0.5f);
        // 100 pixels off centre lies inside the south face's 120, and 130 lies just past its edge.
        for (int d : new int[] {0, 100, -100}) {
            assertEquals(GREEN, pixel(d, 0));
            assertEquals(GREEN, pixel(0, d));
        }
        assertEquals(SKY, pixel(130, 0));
    }

    @Test
    void faceFillFillsOnlyTheSideHit() throws Exception {
        cfg.fillMode = BlockHighlightConfig.FillMode.FACE;
        // Centre, east, west, below and above the centre, for each side.
        int[][] spots = {{0, 0}, {100, 0}, {-100, 0}, {0, 100}, {0, -100}};
        // One string for each side in ordinal order (down, up, north, south, east, west), with a 1
        // for each spot that turns green. The spots 100 pixels out fall between the north face's
        // 80 and the south face's 120, so they show only the four side faces. East fills only
        // 100,0, down only the spot below the centre, and north only the centre, while south
        // covers all five.
        String[] filled = {"00010", "00001", "10000", "11111", "01000", "00100"};
        for (class_1354 side : class_1354.values()) {
            Example.beginFrame(0);
            draw(new class_197(), side);
            for (int i = 0; i < spots.length; i++) {
                int expected = filled[side.ordinal()].charAt(i) == '1' ? GREEN : SKY;
                assertEquals(expected, pixel(spots[i][0], spots[i][1]), side + " at " + spots[i][0] + "," + spots[i][1]);
            }
        }
    }

    @Test
    void outlineTakesItsColourOpacityAndThicknessOrAHue() throws Exception {
        cfg.fillEnabled = false;
        cfg.outlineRed = 1.0f;
        draw(new class_197(), class_1354.field_5203);
        // Fill is off, so only the red outline is drawn; at the default thickness it covers at
        // most 2 pixels of the row.
        assertTrue(linePixels() <= 2);

        Example.beginFrame(0);
        cfg.outlineThickness = 5.0f;
        draw(new class_197(), class_1354.field_5203);
        // 120 pixels east is the south face's east edge, where the thick line is solid red.
        assertEquals(0xFF0000, pixel(120, 0));
        assertTrue(linePixels() >= 5);

        Example.beginFrame(0);
        cfg.outlineAlpha = 0.5f;
        draw(new class_197(), class_1354.field_5203);
        // Half of red over the sky.
        assertEquals(0xB95380, pixel(120, 0));

        Example.beginFrame(0);
        cfg.outlineRed = 0.0f;
        cfg.outlineAlpha = 1.0f;
        cfg.rainbowOutline = true;
        draw(new class_197(), class_1354.field_5203);
        int rgb = pixel(120, 0);
        // A fully saturated hue at full opacity has one channel at 0 and one at 255, whatever the
        // hue, so sorting checks that without fixing which hue was drawn.
        int[] channels = {rgb >> 16, rgb >> 8 & 0xFF, rgb & 0xFF};
        java.util.Arrays.sort(channels);
        assertEquals(0, channels[0]);
        assertEquals(255, channels[2]);
    }

    /** How many pixels of the row through the centre, around the south face's east edge, are not sky. */
    private static int linePixels() {
        int count = 0;
        // The range brackets the edge at 120 pixels, 10 either side.
        for (int dx = 110; dx < 130; dx++) if (pixel(dx, 0) != SKY) count++;
        return count;
    }

    @Test
    void outlineThroughBlocksShowsThroughWhatIsInFront() throws Exception {
        for (boolean otb : new boolean[] {true, false}) {
            Example.beginFrame(0);
            // An opaque blue quad between the player and the block.
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            // With identity modelview the quad sits at z -1, nearer than the south face at 2, and
            // with depth test on it writes its depth, so green can show at the centre only if the
            // highlight draws through it.
            GL11.glColor3f(0, 0, 1);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex3d(-1, -1, -1);
            GL11.glVertex3d(1, -1, -1);
            GL11.glVertex3d(1, 1, -1);
            GL11.glVertex3d(-1, 1, -1);
            GL11.glEnd();
            cfg.otb = otb;
            draw(new class_197(), class_1354.field_5203);
            assertEquals(otb ? GREEN : BLUE, pixel(0, 0));
        }
    }

    @Test
    void skippedBlocksDrawNothingAndGlStateIsRestored() throws Exception {
        // An anonymous block whose selection box is null, the fourth case that must draw nothing.
        class_197 noBox = new class_197() {
            @Override
            public class_231 method_8657(World world, class_2552 pos) {
                return null;
            }
        };
        // No beginFrame runs between these draws, so anything drawn by any of the four would still
        // show at the centre.
        for (class_197 block : new class_197[] {class_1752.field_7312, class_1752.field_9324, class_1752.field_9326, noBox}) {
            draw(block, class_1354.field_5203);
            assertEquals(SKY, pixel(0, 0));
        }

        // A known state is put in place so that each check after the draw can tell whether the
        // draw left it as it was.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glDepthMask(true);
        GL11.glLineWidth(1.0f);
        // Outline through blocks and a 5-pixel outline are on for this draw, alongside the green
        // fill.
        cfg.otb = true;
        cfg.outlineThickness = 5.0f;
        draw(new class_197(), class_1354.field_5203);
        assertEquals(GREEN, pixel(0, 0));
        assertTrue(GL11.glIsEnabled(GL11.GL_TEXTURE_2D) && GL11.glIsEnabled(GL11.GL_CULL_FACE) && GL11.glIsEnabled(GL11.GL_DEPTH_TEST));
        assertTrue(!GL11.glIsEnabled(GL11.GL_BLEND) && !GL11.glIsEnabled(GL11.GL_LINE_SMOOTH));
        assertEquals(GL11.GL_ONE, GL11.glGetInteger(GL11.GL_BLEND_SRC));
        assertEquals(GL11.GL_ZERO, GL11.glGetInteger(GL11.GL_BLEND_DST));
        assertTrue(GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK));
        assertEquals(1.0f, GL11.glGetFloat(GL11.GL_LINE_WIDTH));
    }
}
