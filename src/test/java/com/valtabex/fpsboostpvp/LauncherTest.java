/*
 * Each test runs the launcher in a separate JVM that has its own temporary game folder. It can
 * write a config file there first, then sends commands and asserts on the printed lines or on the
 * saved config. The child uses the test's classpath, so it finds the mod, the stubs and each
 * fabric.mod.json. A test passes only if the child also exits with status 0.
 */
package com.valtabex.fpsboostpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in launcher as a user does, in a game folder of its own, feeds it commands and
 * reads what it prints.
 */
class LauncherTest {

    @TempDir
    Path gameDir;

    private String launch(String side, String config, String... commands) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        if (config != null) Files.writeString(gameDir.resolve("config/fpsboostpvp.json"), config);
        // The working directory is gameDir, so the stub FabricLoader's config directory is
        // gameDir/config. Merging stderr into stdout puts stack traces into the assertion
        // messages.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher", side)
                .directory(gameDir.toFile()).redirectErrorStream(true).start();
        // Closing stdin makes the client's readLine return null, so its main loop ends. Without
        // this, the child would wait for more input and readAllBytes would never return.
        try (OutputStream in = game.getOutputStream()) {
            in.write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // All output is read before waitFor, so the child cannot stall on a full pipe while the
        // test waits for it to exit.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), out);
        return out;
    }

    @Test
    void particleCapFollowsTheToggleAndPreset() throws Exception {
        // ULTRA_FPS is expected to leave 501 of the 600 particles that are added. With
        // particleOptimization off, all 600 stay.
        assertTrue(launch("client", "{\"performanceMode\": \"ULTRA_FPS\"}", "particles 600").contains("particles 501"));
        assertTrue(launch("client", "{\"particleOptimization\": false}", "particles 600").contains("particles 600"));
    }

    @Test
    void f6OpensTheSettingsWhereAToggleFlipsAndSaves() throws Exception {
        // Each run lets ticks and frames pass after input. text reads the last rendered frame, so
        // it must follow a run, or it prints the failure message. The click goes to the open
        // screen's mouseClicked, not to an attack.
        String out = launch("client", null, "join", "key F6", "run 0.1 20", "status",
                "click 200 90", "run 0.1 20", "text", "key ESCAPE", "status");
        assertTrue(out.contains("screen FPSBoostPVP | Settings"), out);
        assertTrue(out.contains("Entity Culling [OFF]"), out);
        assertTrue(out.contains("screen none"), out);
        assertTrue(Files.readString(gameDir.resolve("config/fpsboostpvp.json")).contains("\"entityCulling\": false"));
    }

    @Test
    void shieldBarShowsReadyBlockingAndDisabled() throws Exception {
        // "off" puts the shield in the off hand, because only "main" picks the main hand. disable
        // sets a 100-tick shield cooldown and stops using it.
        String out = launch("client", null, "join", "give off shield", "run 0.1 20", "text",
                "use", "run 0.1 20", "text", "disable 100", "run 0.1 20", "text");
        // The text lines are taken in command order, so index 0, 1 and 2 are ready, using and
        // disabled.
        String[] texts = out.lines().filter(line -> line.startsWith("text: ")).toArray(String[]::new);
        assertTrue(texts[0].contains("Shield Ready"), out);
        assertTrue(texts[1].contains("BLOCKING"), out);
        assertTrue(texts[2].contains("SHIELD DISABLED"), out);
    }

    @Test
    void dedicatedServerLoadsOnlyTheMainEntrypointAndCommonMixins() throws Exception {
        String out = launch("server", null, "run 0.2", "stop");
        assertTrue(out.contains("Initialized by"), out);
        // Server classes still get the common mixins. The launcher returns no bytes for
        // net.minecraft.client classes on a server, so client-only mixins must not be applied.
        assertTrue(out.contains("mixins applied to net.minecraft.item.ShieldItem"), out);
        assertFalse(out.contains("client entrypoint"), out);
        assertFalse(out.contains("was not found"), out);
    }

    @Test
    void adaptiveRenderDistanceRisesAtAHighFrameRate() throws Exception {
        // A 200 fps run, well above the 60 target, is expected to raise the view distance all the
        // way to the configured maximum of 16 within one second.
        String out = launch("client", "{\"targetFPS\": 60, \"maxRenderDistance\": 16}", "join", "run 1 200", "status");
        assertTrue(out.contains("view 16"), out);
    }

    @Test
    void cpsCounterCountsAttacks() throws Exception {
        // Each repeated piece carries its own newline, so after String.join every command is still
        // on its own line. The seven clicks queue seven attacks, which the first tick runs. The
        // eight text lines then sample frames over two seconds.
        String out = launch("client", null, "join", "click 1 1\n".repeat(7) + "run 0.25 20\ntext\n".repeat(8));
        assertTrue(out.contains("CPS » 7"), out);
    }

    @Test
    void entityCullingSkipsFarAndBehindEntities() throws Exception {
        String[] world = {"join", "spawn 0 0 300", "spawn 0 0 -20", "spawn 0 0 -5", "spawn 0 0 20", "run 0.5 20", "status"};
        // The player stands at the origin looking along +Z, with one entity far ahead, two behind
        // and one near ahead. Two of the four are expected to be skipped.
        assertTrue(launch("client", null, world).contains("rendered 2 of 4"));
        // With culling off, all four are drawn, so the skipping comes from the culling mixin
        // alone.
        assertTrue(launch("client", "{\"entityCulling\": false}", world).contains("rendered 4 of 4"));
    }
}
