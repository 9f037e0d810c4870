// Stand-in for Minecraft's Frustum: the stand-in renderer has no view volume to test against.
package net.minecraft.client.render;

public class Frustum {
}
