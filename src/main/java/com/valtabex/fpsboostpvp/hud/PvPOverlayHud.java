/*
 * Draws a small top-left panel with up to three stacked lines (frame rate, latency, clicks per
 * second), each shown only when its config flag is set. Clicks come in through registerClick and
 * are turned into a per-second figure inside render, so the shown CPS only advances while render
 * runs with a player present. Latency is read from the local player's own entry in the network
 * player list.
 */
package com.valtabex.fpsboostpvp.hud;

import com.valtabex.fpsboostpvp.FPSBoostPVP;
import com.valtabex.fpsboostpvp.config.FPSConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.network.PlayerListEntry;
import net.minecraft.text.Text;

@Environment(EnvType.CLIENT)
public class PvPOverlayHud {

    private static final int PURPLE    = 0xFF9B30FF;
    private static final int PINK      = 0xFFFF69B4;
    private static final int TEXT_COL  = 0xFFE0C0FF;
    private static final int BG        = 0xAA0A000A;

    /**
     * Clicks since the last rollover; copied to displayCps and zeroed once render sees that at
     * least 1000 ms have passed, so a window can run longer than a second if render is not called.
     */
    private int cpsCount = 0;
    private long lastCpsReset = System.currentTimeMillis();
    private int displayCps = 0;

    public void registerClick() { cpsCount++; }

    public void render(DrawContext ctx, MinecraftClient client) {
        FPSConfig cfg = FPSBoostPVP.CONFIG;
        if (client.player == null) return;

        long now = System.currentTimeMillis();
        if (now - lastCpsReset >= 1000) {
            displayCps = cpsCount;
            cpsCount = 0;
            lastCpsReset = now;
        }

        int x = 4, y = 4;
        int lineH = 10;
        int panelW = 80;
        int lines = 0;

        if (cfg.fpsCounter) lines++;
        if (cfg.pingDisplay) lines++;
        if (cfg.cpsCounter) lines++;

        // With every line disabled nothing is drawn; with all three on, lines is 3 and the
        // background spans (2,2) to (84,36), with a one-pixel strip along its left edge.
        if (lines == 0) return;
        ctx.fill(x - 2, y - 2, x + panelW, y + lines * lineH + 2, BG);
        ctx.fill(x - 2, y - 2, x - 1, y + lines * lineH + 2, PURPLE);

        int currentY = y;

        if (cfg.fpsCounter) {
            int fps = client.getCurrentFps();
            String fpsColor = fps >= 100 ? "§a" : fps >= 60 ? "§e" : "§c";
            ctx.drawTextWithShadow(client.textRenderer,
                Text.literal("§5FPS §8» " + fpsColor + fps), x + 2, currentY, TEXT_COL);
            currentY += lineH;
        }

        if (cfg.pingDisplay) {
            int ping = getPing(client);
            String pingColor = ping < 80 ? "§a" : ping < 150 ? "§e" : "§c";
            ctx.drawTextWithShadow(client.textRenderer,
                Text.literal("§5MS §8» " + pingColor + ping), x + 2, currentY, TEXT_COL);
            currentY += lineH;
        }

        if (cfg.cpsCounter) {
            ctx.drawTextWithShadow(client.textRenderer,
                Text.literal("§5CPS §8» §d" + displayCps), x + 2, currentY, TEXT_COL);
        }
    }

    private int getPing(MinecraftClient client) {
        // Returns 0 when there is no network handler, no player or no list entry, so a missing
        // value shows as 0.
        if (client.getNetworkHandler() == null || client.player == null) return 0;
        PlayerListEntry entry = client.getNetworkHandler().getPlayerListEntry(client.player.getUuid());
        return entry != null ? entry.getLatency() : 0;
    }
}
