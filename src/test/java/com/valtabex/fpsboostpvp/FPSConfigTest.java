/*
 * Tests FPSConfig.load against missing, empty, broken and partial files. Tests that applyPreset
 * saves values that a fresh load reads back. Tests that the mod's server tick handler collects
 * garbage on the configured interval only while serverOptimization is on. All tests read and write
 * the one file in the working folder's config directory, and none of them restores it, so a test
 * that loads without writing first starts from whatever file is already there.
 */
package com.valtabex.fpsboostpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtabex.fpsboostpvp.config.FPSConfig;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * Runs in the stand-in's game folder (target/), so the config is target/config/fpsboostpvp.json.
 */
class FPSConfigTest {

    /**
     * Resolved through the stub FabricLoader, whose config directory is created under the current
     * working folder.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("fpsboostpvp.json");

    @Test
    void missingEmptyOrBrokenFileGivesTheDefaultsAndWritesOnlyOverAnUnbrokenOne() throws Exception {
        // The three cases are no file, a zero-length file and text that is not valid JSON.
        for (String content : new String[] {null, "", "{ broken"}) {
            Files.deleteIfExists(FILE);
            if (content != null) Files.writeString(FILE, content);
            FPSConfig cfg = FPSConfig.load();
            assertEquals(120, cfg.targetFPS);
            assertEquals("BALANCED", cfg.performanceMode);
            // Expects the default targetFPS to be written only when there was no file or an empty
            // one. For "{ broken" the default still loads, but the file must keep its broken text,
            // so the check expects false.
            assertEquals(content == null || content.isEmpty(), Files.readString(FILE).contains("\"targetFPS\": 120"), String.valueOf(content));
        }
    }

    @Test
    void fileWithSomeKeysKeepsThemAndDefaultsTheRest() throws Exception {
        Files.writeString(FILE, "{\"targetFPS\": 90, \"shieldBar\": false}");
        FPSConfig cfg = FPSConfig.load();
        assertEquals(90, cfg.targetFPS);
        assertFalse(cfg.shieldBar);
        // Keys missing from the file keep their defaults: entityCulling true and maxRenderDistance
        // 12.
        assertTrue(cfg.entityCulling);
        assertEquals(12, cfg.maxRenderDistance);
    }

    @Test
    void presetsSetTheirValuesAndSave() {
        FPSConfig cfg = FPSConfig.load();
        cfg.applyPreset("ULTRA_FPS");
        FPSConfig saved = FPSConfig.load();
        assertEquals(8, saved.maxRenderDistance);
        assertEquals(144, saved.targetFPS);
        assertTrue(saved.simplifiedWater);

        // Set before QUALITY_PVP to show that this preset leaves minRenderDistance alone, so 6 is
        // saved.
        cfg.minRenderDistance = 6;
        cfg.applyPreset("QUALITY_PVP");
        saved = FPSConfig.load();
        assertEquals(6, saved.minRenderDistance);
        assertEquals(8, saved.maxRenderDistance);
        assertEquals(60, saved.targetFPS);
        assertFalse(saved.adaptiveRenderDistance);

        // An unknown preset name is kept as performanceMode. Its values are expected to come back
        // to 4, 12, 120 and adaptive on, even though minRenderDistance was 6 before.
        cfg.applyPreset("UNKNOWN");
        saved = FPSConfig.load();
        assertEquals("UNKNOWN", saved.performanceMode);
        assertEquals(4, saved.minRenderDistance);
        assertEquals(12, saved.maxRenderDistance);
        assertEquals(120, saved.targetFPS);
        assertTrue(saved.adaptiveRenderDistance);
    }

    @Test
    void serverTickCollectsGarbageEveryIntervalWhileEnabled() throws Exception {
        Files.writeString(FILE, "{\"memoryCleanupIntervalTicks\": 2}");
        // onInitialize loads the two-tick interval written just above into FPSBoostPVP.CONFIG and
        // hooks the server tick that these assertions measure.
        new FPSBoostPVP().onInitialize();
        MinecraftServer server = new MinecraftServer();
        server.tick();
        long before = collections();
        // With an interval of 2, the collection is expected on this second tick, not on the first.
        server.tick();
        assertTrue(collections() > before);

        // Changing the live CONFIG field is enough, because the tick handler reads it on every
        // tick.
        FPSBoostPVP.CONFIG.serverOptimization = false;
        before = collections();
        server.tick();
        // Two ticks span one whole interval, so a collection would have been due if the option
        // were still on.
        server.tick();
        assertEquals(before, collections());
    }

    private static long collections() {
        // Sums the collection counts of all collectors since the JVM started. Counts only grow, so
        // any rise between two reads means at least one collection happened in between.
        return ManagementFactory.getGarbageCollectorMXBeans().stream().mapToLong(GarbageCollectorMXBean::getCollectionCount).sum();
    }
}
