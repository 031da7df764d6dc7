package com.garridex.legacyblockhighlight.mixin;

import com.garridex.legacyblockhighlight.BlockHighlightRenderer;
import com.garridex.legacyblockhighlight.LegacyBlockHighlightMod;

import net.minecraft.class_234;
import net.minecraft.class_530;
import net.minecraft.class_988;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the vanilla block outline with the mod's own highlight renderer when enabled.
 */
@Mixin(class_530.class)
public class WorldRendererMixin {

    /**
     * Injected at HEAD so vanilla's outline can be cancelled before any of it draws.
     */
    @Inject(
        method = "method_1380",
        at = @At("HEAD"),
        cancellable = true
    )
    private void onDrawBlockOutline(
        class_988 entity, class_234 hit,
        int blockBreakingProgress, float partialTicks,
        CallbackInfo ci
    ) {
        // Only hits of this kind are handled. Every other hit falls through to vanilla unchanged.
        if (hit.field_595 != class_234.class_235.field_7609) return;

        // Returning without cancelling lets vanilla draw its outline.
        if (!LegacyBlockHighlightMod.CONFIG.enabled)
            return;
        // We handle the outline. Cancel vanilla so we don't double-draw.
        ci.cancel();
        // The cancel takes effect only after this handler returns, so drawing here is still fine.
        BlockHighlightRenderer.render(hit, partialTicks);
    }
}
