// Stand-in for Minecraft's RenderTickCounter: handed to HUD callbacks; the mod reads nothing from it.
package net.minecraft.client.render;

public interface RenderTickCounter {
}
