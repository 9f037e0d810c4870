// Stand-in for Minecraft's Item: an item that cannot be used over time.
package net.minecraft.item;

import net.minecraft.entity.LivingEntity;

public class Item {

    public int getMaxUseTime(ItemStack stack, LivingEntity user) { return 0; }
}
