package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's world renderer: only vanilla's block outline, which here just
 * counts the outlines it would have drawn.
 */
public class class_530 {

    public int vanillaOutlines;

    public void method_1380(class_988 player, class_234 hit, int blockBreakingProgress, float tickDelta) {
        vanillaOutlines++;
    }
}
