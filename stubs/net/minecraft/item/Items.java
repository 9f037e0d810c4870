// Stand-in for Minecraft's Items: the two items the stand-in game hands out.
package net.minecraft.item;

public class Items {

    public static final Item AIR    = new Item();
    public static final Item SHIELD = new ShieldItem();
}
