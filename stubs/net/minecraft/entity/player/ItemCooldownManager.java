// Stand-in for Minecraft's ItemCooldownManager: ticks left on each item's cooldown.
package net.minecraft.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemCooldownManager {

    private final Map<Item, Integer> ticksLeft = new HashMap<>();

    public boolean isCoolingDown(ItemStack stack) { return ticksLeft.containsKey(stack.getItem()); }

    public void set(ItemStack stack, int duration) { ticksLeft.put(stack.getItem(), duration); }

    public void update() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
