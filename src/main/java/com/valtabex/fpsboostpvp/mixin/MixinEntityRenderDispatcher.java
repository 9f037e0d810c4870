/*
 * Hooks the start of EntityRenderDispatcher.shouldRender. An entity whose id the client's culling
 * engine reports as culled is answered with false. For every other entity the method's own frustum
 * and distance check still decides.
 */
package com.valtabex.fpsboostpvp.mixin;

import com.valtabex.fpsboostpvp.FPSBoostPVPClient;

import net.minecraft.client.render.Frustum;
import net.minecraft.client.render.entity.EntityRenderDispatcher;
import net.minecraft.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRenderDispatcher.class)
public class MixinEntityRenderDispatcher {

    /**
     * Skips an entity that the culling engine reported in its last evaluation.
     */
    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    private void fpsboostpvp$cullEntity(Entity entity, Frustum frustum, double x, double y, double z,
                                        CallbackInfoReturnable<Boolean> cir) {
        if (FPSBoostPVPClient.cullingEngine.isCulled(entity.getId())) {
            // Setting a return value on a cancellable head injection ends the method there, so the
            // original check never runs for a culled entity. Leaving it unset lets the original
            // check run.
            cir.setReturnValue(false);
        }
    }
}
