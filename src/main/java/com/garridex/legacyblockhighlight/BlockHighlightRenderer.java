/*
 * Draws a translucent highlight around the block named by a hit result: an optional fill, then a
 * line outline. render looks up the block and its selection box and shifts that box so its
 * coordinates are relative to an interpolated player position. It then saves GL state and sets
 * blending and depth from LegacyBlockHighlightMod.CONFIG. After that it calls either
 * renderVolumeFill or renderFaceFill, then renderOutline, and restores GL state. Each helper
 * builds one single-color vertex batch and submits it, and hueToRgb supplies the outline color
 * when rainbow mode is on.
 */
package com.garridex.legacyblockhighlight;

import com.garridex.legacyblockhighlight.config.BlockHighlightConfig;

import net.minecraft.class_1354;
import net.minecraft.class_1600;
import net.minecraft.class_1752;
import net.minecraft.class_197;
import net.minecraft.class_231;
import net.minecraft.class_234;
import net.minecraft.class_2520;
import net.minecraft.class_2552;
import net.minecraft.class_518;
import net.minecraft.class_520;
import net.minecraft.class_533;

import org.lwjgl.opengl.GL11;

public class BlockHighlightRenderer {
    /**
     * CONFIG is read here without a null check, so it must already be loaded. tickDelta is the
     * interpolation factor between the two stored player positions used to place the box.
     */
    public static void render(class_234 hit, float tickDelta) {
        class_1600 client = class_1600.method_2965();
        // Returning here, before glPushAttrib, means any path that pushes GL attributes also
        // reaches the matching glPopAttrib.
        if (client.field_3803 == null || client.field_10310 == null) {
            return;
        }
        class_2552 pos = hit.method_9344();
        class_197 block = client.field_3803.method_8580(pos).method_9028();
        // Three specific block constants are skipped and never get a highlight.
        if (block == class_1752.field_7312
                || block == class_1752.field_9324
                || block == class_1752.field_9326) {
            return;
        }
        class_518 player = client.field_10310;
        // Linear interpolation by tickDelta between two player fields. For example, values 10.0
        // and 12.0 with tickDelta 0.5 give 10.0 + 2.0 * 0.5 = 11.0.
        double cx = player.field_3249 + (player.field_3252 - player.field_3249) * tickDelta;
        double cy = player.field_3250 + (player.field_3253 - player.field_3250) * tickDelta;
        double cz = player.field_3251 + (player.field_3254 - player.field_3251) * tickDelta;
        // A null selection box leaves nothing to draw, so the method returns before any GL state
        // changes.
        class_231 selectionBox = block.method_8657(client.field_3803, pos);
        if (selectionBox == null) return;

        // Subtracting the interpolated position makes the box relative to the player. The 0.0001
        // margin on every side pushes each drawn face just outside the box's own surfaces, so the
        // two do not sit at exactly the same depth.
        class_231 box = new class_231(
                selectionBox.field_582 - cx - 0.0001, selectionBox.field_583 - cy - 0.0001, selectionBox.field_584 - cz - 0.0001,
                selectionBox.field_585 - cx + 0.0001, selectionBox.field_586 - cy + 0.0001, selectionBox.field_587 - cz + 0.0001
        );

        BlockHighlightConfig config = LegacyBlockHighlightMod.CONFIG;
        
        // Saves color-buffer, enable, depth-buffer and line state. This lets the glPopAttrib at
        // the end undo the blend function, enables, depth mask and line width changed below.
        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_LINE_BIT);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // With culling off, the quads show from both sides whatever their vertex order. This also
        // keeps the volume fill visible from inside the box.
        GL11.glDisable(GL11.GL_CULL_FACE);

        // With otb set, the depth test is disabled and the highlight draws over anything in front
        // of it. Otherwise nearer geometry hides it.
        if (config.otb) {
            GL11.glDisable(GL11.GL_DEPTH_TEST);
        } else {
            GL11.glEnable(GL11.GL_DEPTH_TEST);
        }
        
        // Neither the fill nor the outline writes depth values, so nothing drawn later is tested
        // against them.
        GL11.glDepthMask(false);

        if (config.fillEnabled) {
            // Any fill mode other than VOLUME fills only the face reported by the hit in
            // hit.field_10268.
            if (config.fillMode == BlockHighlightConfig.FillMode.VOLUME) {
                renderVolumeFill(box, config.fillRed, config.fillGreen, config.fillBlue, config.fillAlpha);
            } else {
                renderFaceFill(box, hit.field_10268, config.fillRed, config.fillGreen, config.fillBlue, config.fillAlpha);
            }
        }

        // --- Outline Rendering Logic ---
        float r = config.outlineRed;
        float g = config.outlineGreen;
        float b = config.outlineBlue;

        // Rainbow mode replaces only the configured RGB and keeps outlineAlpha. The hue cycles
        // once every 5000 ms: a time whose remainder modulo 5000 is 1250 gives hue 0.25 and color
        // (0.5, 1, 0).
        if (config.rainbowOutline) {
            float hue = (System.currentTimeMillis() % 5000L) / 5000.0f;
            float[] rgb = hueToRgb(hue);
            r = rgb[0];
            g = rgb[1];
            b = rgb[2];
        }
        // The outline goes after the fill, so with blending on its lines are composited over the
        // fill's color.
        renderOutline(box, r, g, b, config.outlineAlpha, config.outlineThickness);

        GL11.glPopAttrib();
    }

    /**
     * Draws the box's 12 edges with the given width. GL_LINES pairs vertices, so the 24 vertices
     * below form four edges at one Y value, four at the other, and four vertical edges, in that
     * order. The line smoothing enabled here is reverted by the caller's glPopAttrib.
     */
    private static void renderOutline(class_231 box, float r, float g, float b, float a, float thickness) {
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);
        GL11.glLineWidth(thickness);

        class_533 tessellator = class_533.method_9926();
        class_520 buffer = tessellator.method_9928();

        // Colors arrive as 0 to 1 floats and are scaled and truncated to 0 to 255, so 0.5 becomes
        // 127 and 1.0 becomes 255.
        int red = (int)(r * 255);
        int green = (int)(g * 255);
        int blue = (int)(b * 255);
        int alpha = (int)(a * 255);

        buffer.method_9737(GL11.GL_LINES, class_2520.field_11207);
        // Rectangle at Y = field_583. Each corner after the first is repeated so it can start the
        // next segment, closing the loop back at the first corner.
        buffer.method_9742(box.field_582, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
         buffer.method_9742(box.field_585, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
         buffer.method_9742(box.field_585, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
         buffer.method_9742(box.field_582, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        // The same rectangle at Y = field_586.
        buffer.method_9742(box.field_582, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
         buffer.method_9742(box.field_585, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
         buffer.method_9742(box.field_585, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
         buffer.method_9742(box.field_582, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        // Four segments, each joining a corner of the field_583 rectangle to the matching corner
        // at field_586.
        buffer.method_9742(box.field_582, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
         buffer.method_9742(box.field_582, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
         buffer.method_9742(box.field_585, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
         buffer.method_9742(box.field_585, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
         buffer.method_9742(box.field_582, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();

        // Submits the batch, which is drawn with the line width and smoothing set above.
        tessellator.method_9927();
    }

    /**
     * Maps a hue to a full-saturation, full-brightness RGB triple by splitting it into six
     * sectors: i picks the sector and f is the position within it. For example, h = 0.25 gives i =
     * 1, f = 0.5 and {0.5, 1, 0}. render passes h in [0, 1); h = 1 would give i = 6, which i % 6
     * wraps to sector 0, giving {1, 0, 0}.
     */
    private static float[] hueToRgb(float h) {
        int i = (int) (h * 6);
        float f = h * 6 - i;
        switch (i % 6) {
            case 0: return new float[]{1, f, 0};
            case 1: return new float[]{1 - f, 1, 0};
            case 2: return new float[]{0, 1, f};
            case 3: return new float[]{0, 1 - f, 1};
            case 4: return new float[]{f, 0, 1};
            default: return new float[]{1, 0, 1 - f};
        }
    }

    /**
     * Fills all six faces as one GL_QUADS batch, four vertices per face. The faces come in this
     * order: Y = field_583, Y = field_586, Z = field_584, Z = field_587, X = field_582, X =
     * field_585.
     */
    private static void renderVolumeFill(class_231 box, float r, float g, float b, float a) {
        class_533 tessellator = class_533.method_9926();
        class_520 buffer = tessellator.method_9928();
        // Same truncating 0 to 255 scaling as in renderOutline.
        int red = (int)(r * 255);
        int green = (int)(g * 255);
        int blue = (int)(b * 255);
        int alpha = (int)(a * 255);
        buffer.method_9737(GL11.GL_QUADS, class_2520.field_11207);
        buffer.method_9742(box.field_582, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();

        buffer.method_9742(box.field_582, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();

        buffer.method_9742(box.field_582, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();

        buffer.method_9742(box.field_585, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();

        buffer.method_9742(box.field_582, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_582, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();

        buffer.method_9742(box.field_585, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
        buffer.method_9742(box.field_585, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();

        tessellator.method_9927();
    }

    /**
     * Fills only the face named by side, using the same corner order renderVolumeFill uses for
     * that face. The quad batch is begun before the switch and submitted after it.
     */
    private static void renderFaceFill(class_231 box, class_1354 side, float r, float g, float b, float a) {
        class_533 tessellator = class_533.method_9926();
        class_520 buffer = tessellator.method_9928();
        int red = (int)(r * 255);
        int green = (int)(g * 255);
        int blue = (int)(b * 255);
        int alpha = (int)(a * 255);
        buffer.method_9737(GL11.GL_QUADS, class_2520.field_11207);
        // Each case holds one coordinate at that side's field: field_583 or field_586 for Y,
        // field_584 or field_587 for Z, field_582 or field_585 for X. It varies the other two
        // coordinates around the face.
        switch (side) {
            case field_5200: // Bottom (Y-)
                buffer.method_9742(box.field_582, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_585, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_585, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_582, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                break;
            case field_5201: // Top (Y+)
                buffer.method_9742(box.field_582, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_582, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_585, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_585, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                break;
            case field_5202: // North (Z-)
                buffer.method_9742(box.field_582, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_582, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_585, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_585, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                break;
            case field_5203: // South (Z+)
                buffer.method_9742(box.field_585, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_585, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_582, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_582, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                break;
            case field_5205: // West (X-)
                buffer.method_9742(box.field_582, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_582, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_582, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_582, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                break;
            case field_5204: // East (X+)
                buffer.method_9742(box.field_585, box.field_583, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_585, box.field_586, box.field_584).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_585, box.field_586, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                buffer.method_9742(box.field_585, box.field_583, box.field_587).method_9747(red, green, blue, alpha).method_9750();
                break;
        }
        tessellator.method_9927();
    }
}
