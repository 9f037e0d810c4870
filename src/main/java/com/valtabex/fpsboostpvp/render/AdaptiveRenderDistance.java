/*
 * Steps the view distance by one every 20th tick call while adaptive render distance is on, using
 * a smoothed frame rate measured over those 20 calls and staying between the configured minimum
 * and maximum.
 */
package com.valtabex.fpsboostpvp.render;

import com.valtabex.fpsboostpvp.FPSBoostPVP;
import com.valtabex.fpsboostpvp.config.FPSConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.MinecraftClient;

@Environment(EnvType.CLIENT)
public class AdaptiveRenderDistance {

    private static int tickCount = 0;
    /**
     * Only updated on measuring calls, so the first sample after class load or after the feature
     * was off spans that whole gap.
     */
    private static long lastFrameTime = System.nanoTime();
    private static double smoothFPS = 60.0;

    public static void tick(MinecraftClient client) {
        FPSConfig cfg = FPSBoostPVP.CONFIG;
        if (!cfg.adaptiveRenderDistance) return;

        tickCount++;
        if (tickCount % 20 != 0) return;

        // The time measured covers the last 20 calls, so the rate is 20 frames over that time.
        long now = System.nanoTime();
        double fps = 20 * 1_000_000_000.0 / Math.max(1L, (now - lastFrameTime));
        lastFrameTime = now;

        // Exponential smoothing: from 60, a sample of 30 gives 54.
        smoothFPS = smoothFPS * 0.8 + fps * 0.2;

        int current = client.options.getViewDistance().getValue();
        int target = cfg.targetFPS;

        // With targetFPS 60 the distance drops below 36 and rises above 54; between those values
        // it stays put.
        if (smoothFPS < target * 0.6 && current > cfg.minRenderDistance) {
            client.options.getViewDistance().setValue(current - 1);
        } else if (smoothFPS > target * 0.9 && current < cfg.maxRenderDistance) {
            client.options.getViewDistance().setValue(current + 1);
        }
    }
}
