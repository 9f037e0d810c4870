// Stand-in for Minecraft's InputUtil: key codes are GLFW key codes.
package net.minecraft.client.util;

public class InputUtil {

    public enum Type {
        KEYSYM
    }
}
