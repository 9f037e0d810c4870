/*
 * Caps particle spawning: before ParticleManager adds a particle, the injected callback reads the
 * current count and cancels the add once that count exceeds the limit for the configured
 * performance mode. Nothing is changed when particle optimization is off.
 */
package com.valtabex.fpsboostpvp.mixin;

import com.valtabex.fpsboostpvp.FPSBoostPVP;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ParticleManager.class)
public class MixinParticleManager {

    private static final int MAX_PARTICLES_ULTRA = 500;
    private static final int MAX_PARTICLES_BALANCED = 1500;
    private static final int MAX_PARTICLES_QUALITY = 4000;

    @Inject(method = "addParticle(Lnet/minecraft/client/particle/Particle;)V",
            at = @At("HEAD"), cancellable = true)
    private void fpsboostpvp$limitParticles(Particle particle, CallbackInfo ci) {
        if (!FPSBoostPVP.CONFIG.particleOptimization) return;

        ParticleManager self = (ParticleManager)(Object)this;

        // The debug string starts with the current particle count
        int count = parseParticleCount(self.getDebugString());

        // ULTRA_FPS gives 500, QUALITY_PVP 4000 and any other mode string 1500; a count equal to
        // the limit still lets the particle through.
        int maxCount = switch (FPSBoostPVP.CONFIG.performanceMode) {
            case "ULTRA_FPS" -> MAX_PARTICLES_ULTRA;
            case "QUALITY_PVP" -> MAX_PARTICLES_QUALITY;
            default -> MAX_PARTICLES_BALANCED;
        };

        if (count > maxCount) {
            ci.cancel();
        }
    }

    /**
     * Parses the trimmed text before the first period, so "620" gives 620; null or unparsable
     * input gives 0, which never exceeds any limit.
     */
    private int parseParticleCount(String debug) {
        if (debug == null) return 0;
        try {
            return Integer.parseInt(debug.split("\\.")[0].trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
