/*
 * Keeps a set of entity ids that isCulled reports as hidden, rebuilt on every fourth update call.
 * Any entity but the player enters the set when it lies beyond the view distance, or behind the
 * look direction and more than 8 blocks away. Between rebuilds the previous set stays; with
 * culling off, each update empties it.
 */
package com.valtabex.fpsboostpvp.render;

import com.valtabex.fpsboostpvp.FPSBoostPVP;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.MinecraftClient;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.Vec3d;

@Environment(EnvType.CLIENT)
public class EntityCullingEngine {

    private final Set<Integer> culledEntities = new HashSet<>();
    private int tickCounter = 0;

    public void update(MinecraftClient client) {
        if (!FPSBoostPVP.CONFIG.entityCulling) {
            culledEntities.clear();
            return;
        }

        tickCounter++;
        if (tickCounter % 4 != 0) return;

        // Cleared before the null check, so with no world or player nothing is reported culled.
        culledEntities.clear();
        if (client.world == null || client.player == null) return;

        Vec3d camPos = client.player.getEyePos();
        // View distance is in 16-block chunks; 8 gives 128 blocks, compared squared as 16384.
        double renderDist = client.options.getViewDistance().getValue() * 16.0;

        for (Entity entity : client.world.getEntities()) {
            if (entity == client.player) continue;

            double dist = entity.squaredDistanceTo(camPos.x, camPos.y, camPos.z);
            if (dist > renderDist * renderDist) {
                culledEntities.add(entity.getId());
                continue;
            }

            if (isBehindPlayer(client, entity, camPos)) {
                culledEntities.add(entity.getId());
            }
        }
    }

    private boolean isBehindPlayer(MinecraftClient client, Entity entity, Vec3d camPos) {
        if (client.player == null) return false;
        Vec3d look = client.player.getRotationVec(1.0f);
        Vec3d toEntity = entity.getPos().subtract(camPos).normalize();
        double dot = look.dotProduct(toEntity);
        // A dot below -0.3 puts the entity more than about 107 degrees off the look vector; 64 is
        // 8 blocks squared.
        return dot < -0.3 && entity.squaredDistanceTo(camPos.x, camPos.y, camPos.z) > 64.0;
    }

    public boolean isCulled(int entityId) {
        return culledEntities.contains(entityId);
    }

    public int getCulledCount() {
        return culledEntities.size();
    }
}
