// Stand-in for Minecraft's ShieldItem: held up for at most 72000 ticks (an hour).
package net.minecraft.item;

import net.minecraft.entity.LivingEntity;

public class ShieldItem extends Item {

    @Override
    public int getMaxUseTime(ItemStack stack, LivingEntity user) { return 72000; }
}
