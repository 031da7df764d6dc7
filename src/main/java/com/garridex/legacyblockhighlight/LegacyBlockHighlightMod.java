/*
 * Client entry point that loads the shared highlight settings into CONFIG and registers a key
 * binding. The binding is polled at the end of every client tick and opens
 * BlockHighlightConfigScreen.
 */
package com.garridex.legacyblockhighlight;

import com.garridex.legacyblockhighlight.config.BlockHighlightConfig;
import com.garridex.legacyblockhighlight.gui.BlockHighlightConfigScreen;

import net.fabricmc.api.ModInitializer;
import net.legacyfabric.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.legacyfabric.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_327;

import org.lwjgl.input.Keyboard;

public class LegacyBlockHighlightMod implements ModInitializer {

    /**
     * BlockHighlightRenderer.render reads this directly, so it stays null until onInitialize has
     * run.
     */
    public static BlockHighlightConfig CONFIG;

    private static class_327 openConfigKey;

    @Override
    public void onInitialize() {

        CONFIG = BlockHighlightConfig.load();


        // The binding defaults to Keyboard.KEY_H and uses the two translation keys given.
        openConfigKey = KeyBindingHelper.registerKeyBinding(
                new class_327(
                        "key.legacyblockhighlight.open_config",
                        Keyboard.KEY_H,
                        "key.categories.legacyblockhighlight"
                )
        );


        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Because this is a while, the body repeats for as long as method_841 returns true
            // within one tick. Each pass opens a new screen.
            while (openConfigKey.method_841()) {
                client.method_2928(new BlockHighlightConfigScreen(client.field_3816));
            }
        });
    }
}
