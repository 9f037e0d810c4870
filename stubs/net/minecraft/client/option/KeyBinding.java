// Stand-in for Minecraft's KeyBinding: counts presses of its key until wasPressed takes them.
package net.minecraft.client.option;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.util.InputUtil;

public class KeyBinding {

    public static final List<KeyBinding> ALL = new ArrayList<>();

    private final int code;
    private int timesPressed;

    /**
     * Name, type and category are ignored and nothing is registered; only bindings in ALL count
     * presses.
     */
    public KeyBinding(String translationKey, InputUtil.Type type, int code, String category) {
        this.code = code;
    }

    public static void onKeyPressed(int code) {
        for (KeyBinding binding : ALL) {
            if (binding.code == code) binding.timesPressed++;
        }
    }

    public boolean wasPressed() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
