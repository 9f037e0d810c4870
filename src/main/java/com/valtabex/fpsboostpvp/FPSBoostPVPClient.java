/*
 * Client entrypoint that creates the two HUD renderers and the culling engine, registers the F6
 * binding, and attaches two handlers. The HUD callback adjusts render distance and draws the
 * enabled overlays each time the HUD renders. The end-of-tick handler opens the settings screen on
 * a key press and drives culling and the client memory check. Both handlers read
 * FPSBoostPVP.CONFIG and skip world work while no player exists.
 */
package com.valtabex.fpsboostpvp;

import com.valtabex.fpsboostpvp.config.ConfigScreen;
import com.valtabex.fpsboostpvp.config.FPSConfig;
import com.valtabex.fpsboostpvp.hud.PvPOverlayHud;
import com.valtabex.fpsboostpvp.hud.ShieldBarHud;
import com.valtabex.fpsboostpvp.render.AdaptiveRenderDistance;
import com.valtabex.fpsboostpvp.render.EntityCullingEngine;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.util.InputUtil;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class FPSBoostPVPClient implements ClientModInitializer {

    public static KeyBinding openConfigKey;
    public static ShieldBarHud shieldBarHud;
    public static PvPOverlayHud pvpOverlayHud;
    public static EntityCullingEngine cullingEngine;

    @Override
    public void onInitializeClient() {
        shieldBarHud  = new ShieldBarHud();
        pvpOverlayHud = new PvPOverlayHud();
        cullingEngine = new EntityCullingEngine();

        openConfigKey = KeyBindingHelper.registerKeyBinding(new KeyBinding(
                "key.fpsboostpvp.config",
                InputUtil.Type.KEYSYM,
                GLFW.GLFW_KEY_F6,
                "category.fpsboostpvp"
        ));

        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            MinecraftClient client = MinecraftClient.getInstance();
            if (client.player == null) return;
            // This runs on every HUD render, so AdaptiveRenderDistance.tick is paced by frames
            // drawn rather than by game ticks.
            AdaptiveRenderDistance.tick(client);
            FPSConfig cfg = FPSBoostPVP.CONFIG;
            if (cfg.shieldBar)  shieldBarHud.render(drawContext, client);
            if (cfg.pvpOverlay) pvpOverlayHud.render(drawContext, client);
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (openConfigKey.wasPressed()) {
                // A null parent makes ConfigScreen.close set the screen to null, which returns the
                // player to the game.
                client.setScreen(new ConfigScreen(null));
            }
            // Culling and the client memory check are skipped while no player is loaded, such as
            // in menus before a world is joined.
            if (client.player != null) {
                cullingEngine.update(client);
                MemoryOptimizer.clientTick();
            }
        });

        FPSBoostPVP.LOGGER.info("[FPSBoostPVP] Client initialized - Purple PvP Mode Active!");
    }
}
