// Stand-in for Minecraft's Window: a fixed scaled size, as a 1920x1080 window at GUI scale 3.
package net.minecraft.client.util;

public class Window {

    public int getScaledWidth() { return 640; }

    public int getScaledHeight() { return 360; }
}
