// Stand-in for Fabric API's KeyBindingHelper: adds the binding to the game's key bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.option.KeyBinding;

public final class KeyBindingHelper {

    public static KeyBinding registerKeyBinding(KeyBinding binding) {
        KeyBinding.ALL.add(binding);
        return binding;
    }
}
