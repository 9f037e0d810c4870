// Stand-in for Minecraft's PlayerEntity: a living entity with item cooldowns and eyes 1.62 blocks up.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;

public class PlayerEntity extends LivingEntity {

    private final ItemCooldownManager itemCooldownManager = new ItemCooldownManager();

    public PlayerEntity(double x, double y, double z) {
        super(x, y, z);
        eyeHeight = 1.62;
    }

    public ItemCooldownManager getItemCooldownManager() { return itemCooldownManager; }

    @Override
    public void tick() {
        super.tick();
        itemCooldownManager.update();
    }
}
