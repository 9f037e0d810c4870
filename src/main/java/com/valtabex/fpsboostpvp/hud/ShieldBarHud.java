/*
 * Draws a shield status bar centred near the bottom of the screen whenever either hand holds a
 * shield. Each call picks one of three states in priority order (item cooldown, then blocking,
 * then idle) and draws a bar with a label above it. The pulsing effects come from animTick, which
 * only advances on calls that get past the shield check.
 */
package com.valtabex.fpsboostpvp.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.text.Text;

@Environment(EnvType.CLIENT)
public class ShieldBarHud {

    private static final int PURPLE      = 0xFF9B30FF;
    private static final int DARK_PURPLE = 0xFF4B0082;
    private static final int PINK_GLOW   = 0xFFFF69B4;
    private static final int RED_WARN    = 0xFFFF2020;
    private static final int BAR_BG      = 0xAA000000;

    /**
     * Grows by 0.15 per drawn frame, so the pulse speed follows the frame rate rather than wall
     * time.
     */
    private float animTick = 0f;
    private boolean wasDisabled = false;

    public void render(DrawContext ctx, MinecraftClient client) {
        ClientPlayerEntity player = client.player;
        if (player == null) return;

        boolean hasShield = player.getMainHandStack().isOf(Items.SHIELD)
                         || player.getOffHandStack().isOf(Items.SHIELD);

        if (!hasShield) return;

        boolean isBlocking = player.isBlocking();
        // A new shield stack serves only as the key for the cooldown lookup; the held stack is not
        // passed.
        boolean isDisabled = player.getItemCooldownManager()
            .isCoolingDown(new ItemStack(Items.SHIELD));

        animTick += 0.15f;

        int screenW = client.getWindow().getScaledWidth();
        int screenH = client.getWindow().getScaledHeight();

        int barW = 80;
        int barH = 8;
        int x = screenW / 2 - barW / 2;
        // With the 80-wide bar, x is half the scaled width minus 40, and the bar's top sits 55
        // scaled pixels above the bottom edge.
        int y = screenH - 55;

        ctx.fill(x - 1, y - 1, x + barW + 1, y + barH + 1, BAR_BG);

        if (isDisabled) {
            float pulse = (float)(Math.sin(animTick * 3) * 0.5 + 0.5);
            // pulse runs from 0 to 1, so alpha runs from 180 to 255 and is shifted into the top
            // byte over a fixed RGB; the sine advances three times as fast as the blocking glow.
            int alpha = (int)(180 + 75 * pulse);
            int redColor = (alpha << 24) | 0x00FF2020;
            ctx.fill(x, y, x + barW, y + barH, redColor);
            // Marks sit at barW/3 and 2*barW/3, that is 26 and 53 pixels in for an 80-wide bar.
            ctx.fill(x + barW / 3, y, x + barW / 3 + 1, y + barH, 0xAAFFFFFF);
            ctx.fill(x + 2 * barW / 3, y, x + 2 * barW / 3 + 1, y + barH, 0xAAFFFFFF);
            ctx.drawCenteredTextWithShadow(client.textRenderer,
                Text.literal("§c§l✖ SHIELD DISABLED"), x + barW / 2, y - 10, RED_WARN);

        } else if (isBlocking) {
            float glow = (float)(Math.sin(animTick) * 0.5 + 0.5);
            // Alpha runs from 150 to 255 on a halo two pixels wider than the bar on each side,
            // drawn first so the solid fill covers its middle.
            int glowAlpha = (int)(150 + 105 * glow);
            int glowColor = (glowAlpha << 24) | 0x009B30FF;
            ctx.fill(x - 2, y - 2, x + barW + 2, y + barH + 2, glowColor);
            ctx.fill(x, y, x + barW, y + barH, PURPLE);
            ctx.drawCenteredTextWithShadow(client.textRenderer,
                Text.literal("§5§l⬛ BLOCKING"), x + barW / 2, y - 10, PINK_GLOW);

        } else {
            ctx.fill(x, y, x + barW, y + barH, DARK_PURPLE);
            ctx.drawCenteredTextWithShadow(client.textRenderer,
                Text.literal("§8⬛ Shield Ready"), x + barW / 2, y - 10, 0xFF888888);
        }
    }
}
