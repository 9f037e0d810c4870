// Stand-in for Minecraft's ClientPlayerEntity: the player, joined at the origin.
package net.minecraft.client.network;

import net.minecraft.entity.player.PlayerEntity;

public class ClientPlayerEntity extends PlayerEntity {

    public ClientPlayerEntity() { super(0, 0, 0); }
}
