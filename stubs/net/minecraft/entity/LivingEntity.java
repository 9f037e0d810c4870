// Stand-in for Minecraft's LivingEntity: two hands, and the use of the item in one of them.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.ShieldItem;

public class LivingEntity extends Entity {

    private ItemStack mainHand   = new ItemStack(Items.AIR);
    private ItemStack offHand    = new ItemStack(Items.AIR);
    private ItemStack activeItem = new ItemStack(Items.AIR);
    private int itemUseTimeLeft  = 0;

    public LivingEntity(double x, double y, double z) { super(x, y, z); }

    public ItemStack getMainHandStack() { return mainHand; }

    public ItemStack getOffHandStack() { return offHand; }

    public void setStackInHand(boolean main, ItemStack stack) {
        if (main) mainHand = stack;
        else offHand = stack;
    }

    /**
     * A right click held: the main hand's item is used if it can be, else the off hand's, for as
     * long as the item's use time.
     */
    public void useItem() {
        for (ItemStack stack : new ItemStack[] {mainHand, offHand}) {
            itemUseTimeLeft = stack.getItem().getMaxUseTime(stack, this);
            activeItem      = stack;
            if (itemUseTimeLeft > 0) return;
        }
    }

    public void stopUsingItem() { itemUseTimeLeft = 0; }

    public boolean isBlocking() { return itemUseTimeLeft > 0 && activeItem.getItem() instanceof ShieldItem; }

    public void tick() {
        if (itemUseTimeLeft > 0) itemUseTimeLeft--;
    }
}
