package net.legacyfabric.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_327;

/**
 * Stand-in for Legacy Fabric API's KeyBindingHelper: keeps the bindings that mods register.
 */
public final class KeyBindingHelper {

    public static final List<class_327> REGISTERED = new ArrayList<>();

    public static class_327 registerKeyBinding(class_327 binding) {
        REGISTERED.add(binding);
        return binding;
    }
}
