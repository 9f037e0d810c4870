/*
 * Common entrypoint that loads the settings into CONFIG and then hooks the end of every server
 * tick. While serverOptimization is on, that hook advances MemoryOptimizer's server counter.
 */
package com.valtabex.fpsboostpvp;

import com.valtabex.fpsboostpvp.config.FPSConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FPSBoostPVP implements ModInitializer {

    public static final String MOD_ID = "fpsboostpvp";
    public static final String MOD_NAME = "FPSBoostPVP";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    /**
     * Null until onInitialize assigns it, and the tick handlers here and in the client class read
     * it without a null check.
     */
    public static FPSConfig CONFIG;

    @Override
    public void onInitialize() {
        CONFIG = FPSConfig.load();
        LOGGER.info("[FPSBoostPVP] Initialized by Jordan Sample - FPS Boost + PvP Utility Active!");
        registerServerOptimizations();
    }

    private void registerServerOptimizations() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (!CONFIG.serverOptimization) return;
            MemoryOptimizer.tick();
        });
    }
}
