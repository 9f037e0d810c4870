/*
 * Holds every setting as a public field and stores them as pretty-printed JSON in fpsboostpvp.json
 * under Fabric's config directory. load fills FPSBoostPVP.CONFIG at startup, save rewrites the
 * whole file from the current fields, and applyPreset overwrites a group of fields and then saves.
 * Gson maps fields by name, so a key missing from the file keeps the default shown here and an
 * unknown key is ignored.
 */
package com.valtabex.fpsboostpvp.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class FPSConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("fpsboostpvp.json");

    /**
     * Name of the last preset applied. Toggles on the settings screen leave it unchanged, so it
     * can disagree with the flags.
     */
    public String performanceMode = "BALANCED";

    // --- Render Optimizations ---
    public boolean entityCulling          = true;
    public boolean particleOptimization   = true;
    public boolean chunkOptimization      = true;
    public boolean shadowReduction        = true;
    public boolean skyOptimization        = true;
    public boolean cloudOptimization      = true;
    public boolean animationOptimization  = true;
    public boolean reducedFireOverlay     = true;
    public boolean lowLagEnchantGlint     = true;
    public boolean smallerTotemAnimation  = true;
    public boolean simplifiedWater        = false;

    // --- PvP HUD ---
    public boolean shieldBar      = true;
    public boolean pvpOverlay     = true;
    public boolean fpsCounter     = true;
    public boolean pingDisplay    = true;
    public boolean cpsCounter     = true;
    public boolean customCrosshair = true;
    public boolean motionBlur     = false;
    public boolean lightweightSky = true;
    public boolean optimizedClouds = true;

    // --- Server Optimizations ---
    public boolean serverOptimization       = true;
    public boolean memoryCleanup            = true;
    /**
     * This interval is shared by both the server and client counters in MemoryOptimizer.
     */
    public int     memoryCleanupIntervalTicks = 1200;

    // --- Adaptive ---
    public boolean adaptiveRenderDistance = true;
    public int     minRenderDistance      = 4;
    public int     maxRenderDistance      = 12;
    public int     targetFPS             = 120;

    /**
     * If the file is missing or parses to null (for example when it is empty), defaults are
     * written over it and returned. If it fails to read, a warning is logged and defaults are
     * returned with the file left as it is.
     */
    public static FPSConfig load() {
        File file = CONFIG_PATH.toFile();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                FPSConfig cfg = GSON.fromJson(reader, FPSConfig.class);
                // A successful load is not written back, so fields absent from the file appear in
                // it only after the next save.
                if (cfg != null) return cfg;
            } catch (Exception e) {
                FPSBoostPVPLogger.warn("Failed to load config, using defaults: " + e.getMessage());
                return new FPSConfig();
            }
        }
        FPSConfig def = new FPSConfig();
        def.save();
        return def;
    }

    public void save() {
        // Replaces the whole file, and on failure only a warning is logged while the fields in
        // memory stay as they were.
        try (Writer w = new FileWriter(CONFIG_PATH.toFile())) {
            GSON.toJson(this, w);
        } catch (Exception e) {
            FPSBoostPVPLogger.warn("Failed to save config: " + e.getMessage());
        }
    }

    /**
     * performanceMode is assigned before the switch, so an unknown name such as FOO is stored
     * while the default branch's values are applied. A null mode is also stored, and then the
     * string switch throws NullPointerException.
     */
    public void applyPreset(String mode) {
        this.performanceMode = mode;
        switch (mode) {
            case "ULTRA_FPS" -> {
                entityCulling=true; particleOptimization=true; chunkOptimization=true;
                shadowReduction=true; skyOptimization=true; cloudOptimization=true;
                animationOptimization=true; reducedFireOverlay=true; lowLagEnchantGlint=true;
                smallerTotemAnimation=true; simplifiedWater=true; lightweightSky=true;
                optimizedClouds=true; motionBlur=false;
                adaptiveRenderDistance=true; minRenderDistance=4; maxRenderDistance=8;
                targetFPS=144;
            }
            // Handles BALANCED and any other name. Its position before QUALITY_PVP does not
            // matter, since arrow cases match by value and never fall through.
            default -> {
                entityCulling=true; particleOptimization=true; chunkOptimization=true;
                shadowReduction=true; skyOptimization=true; cloudOptimization=true;
                animationOptimization=true; reducedFireOverlay=true; lowLagEnchantGlint=true;
                smallerTotemAnimation=true; simplifiedWater=false; lightweightSky=true;
                optimizedClouds=true; motionBlur=false;
                adaptiveRenderDistance=true; minRenderDistance=4; maxRenderDistance=12;
                targetFPS=120;
            }
            case "QUALITY_PVP" -> {
                entityCulling=true; particleOptimization=false; chunkOptimization=true;
                shadowReduction=false; skyOptimization=false; cloudOptimization=false;
                animationOptimization=false; reducedFireOverlay=true; lowLagEnchantGlint=true;
                smallerTotemAnimation=true; simplifiedWater=false; lightweightSky=false;
                optimizedClouds=false; motionBlur=false;
                // Leaves minRenderDistance and maxRenderDistance at their previous values and only
                // turns adaptive render distance off.
                adaptiveRenderDistance=false; targetFPS=60;
            }
        }
        save();
    }
}
