/*
 * Settings screen that edits the shared FPSBoostPVP.CONFIG directly, with a row of preset buttons,
 * two columns of on/off toggles and a close button. Every click changes the config, writes it to
 * disk and then rebuilds all widgets with clearAndInit. The rebuild is needed because each
 * button's label and callback are fixed from the values read when init ran.
 */
package com.valtabex.fpsboostpvp.config;

import com.valtabex.fpsboostpvp.FPSBoostPVP;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.ButtonWidget;
import net.minecraft.text.Text;

@Environment(EnvType.CLIENT)
public class ConfigScreen extends Screen {

    private final Screen parent;

    /**
     * Colors are packed ARGB with alpha in the high byte, so BG_COLOR at E0 is mostly opaque and
     * the others are fully opaque.
     */
    private static final int PURPLE      = 0xFF9B30FF;
    private static final int DARK_PURPLE = 0xFF4B0082;
    private static final int PINK_GLOW   = 0xFFFF69B4;
    private static final int BG_COLOR    = 0xE0100010;
    private static final int TEXT_COLOR  = 0xFFE0C0FF;

    public ConfigScreen(Screen parent) {
        super(Text.literal("\u00a75\u00a7lFPSBoostPVP \u00a78| \u00a7dSettings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        FPSConfig cfg = FPSBoostPVP.CONFIG;
        // The preset buttons are 100 wide at cx-155, cx-50 and cx+55, leaving 5-pixel gaps and
        // spanning cx-155 to cx+155. That is the same width as the two 150-wide toggle columns
        // plus their 10-pixel gap.
        int cx = this.width / 2;
        int y  = 50;

        addDrawableChild(ButtonWidget.builder(Text.literal("\u00a75\u26a1 ULTRA FPS"), b -> {
            // applyPreset saves the file itself, so only the rebuild is needed here.
            cfg.applyPreset("ULTRA_FPS");
            this.clearAndInit();
        }).dimensions(cx - 155, y, 100, 20).build());

        addDrawableChild(ButtonWidget.builder(Text.literal("\u00a7d\u2696 BALANCED"), b -> {
            cfg.applyPreset("BALANCED");
            this.clearAndInit();
        }).dimensions(cx - 50, y, 100, 20).build());

        addDrawableChild(ButtonWidget.builder(Text.literal("\u00a7b\u2726 QUALITY PVP"), b -> {
            cfg.applyPreset("QUALITY_PVP");
            this.clearAndInit();
        }).dimensions(cx + 55, y, 100, 20).build());

        // Toggle rows start at y 80 and step by 25, so the ninth row sits at 280 and the close
        // button follows 30 lower at 310.
        y += 30;
        // Each setter writes its flag and saves at once, so every toggle click rewrites the file
        // without changing performanceMode. Flags without a toggle here, such as simplifiedWater
        // and lightweightSky, change only through presets or the file.
        addToggle(cx - 155, y, "Entity Culling",      cfg.entityCulling,              v -> { cfg.entityCulling = v; cfg.save(); });
        addToggle(cx + 5,   y, "Particle Opt.",       cfg.particleOptimization,       v -> { cfg.particleOptimization = v; cfg.save(); });
        y += 25;
        addToggle(cx - 155, y, "Chunk Opt.",          cfg.chunkOptimization,          v -> { cfg.chunkOptimization = v; cfg.save(); });
        addToggle(cx + 5,   y, "Shadow Reduce",       cfg.shadowReduction,            v -> { cfg.shadowReduction = v; cfg.save(); });
        y += 25;
        addToggle(cx - 155, y, "Sky Opt.",            cfg.skyOptimization,            v -> { cfg.skyOptimization = v; cfg.save(); });
        addToggle(cx + 5,   y, "Cloud Opt.",          cfg.cloudOptimization,          v -> { cfg.cloudOptimization = v; cfg.save(); });
        y += 25;
        addToggle(cx - 155, y, "Anim. Opt.",          cfg.animationOptimization,      v -> { cfg.animationOptimization = v; cfg.save(); });
        addToggle(cx + 5,   y, "Fire Overlay",        cfg.reducedFireOverlay,         v -> { cfg.reducedFireOverlay = v; cfg.save(); });
        y += 25;
        addToggle(cx - 155, y, "Enchant Glint",       cfg.lowLagEnchantGlint,         v -> { cfg.lowLagEnchantGlint = v; cfg.save(); });
        addToggle(cx + 5,   y, "Totem Anim.",         cfg.smallerTotemAnimation,      v -> { cfg.smallerTotemAnimation = v; cfg.save(); });
        y += 25;
        addToggle(cx - 155, y, "Shield Bar",          cfg.shieldBar,                  v -> { cfg.shieldBar = v; cfg.save(); });
        addToggle(cx + 5,   y, "PvP Overlay",         cfg.pvpOverlay,                 v -> { cfg.pvpOverlay = v; cfg.save(); });
        y += 25;
        addToggle(cx - 155, y, "FPS Counter",         cfg.fpsCounter,                 v -> { cfg.fpsCounter = v; cfg.save(); });
        addToggle(cx + 5,   y, "Ping Display",        cfg.pingDisplay,                v -> { cfg.pingDisplay = v; cfg.save(); });
        y += 25;
        addToggle(cx - 155, y, "CPS Counter",         cfg.cpsCounter,                 v -> { cfg.cpsCounter = v; cfg.save(); });
        addToggle(cx + 5,   y, "Motion Blur",         cfg.motionBlur,                 v -> { cfg.motionBlur = v; cfg.save(); });
        y += 25;
        addToggle(cx - 155, y, "Memory Cleanup",      cfg.memoryCleanup,              v -> { cfg.memoryCleanup = v; cfg.save(); });
        addToggle(cx + 5,   y, "Adaptive RD",         cfg.adaptiveRenderDistance,     v -> { cfg.adaptiveRenderDistance = v; cfg.save(); });

        y += 30;
        addDrawableChild(ButtonWidget.builder(Text.literal("\u00a7c\u2716 Close"), b -> this.close())
                .dimensions(cx - 50, y, 100, 20).build());
    }

    /**
     * current is captured when the button is built, so a click always stores its opposite. The
     * clearAndInit that follows rebuilds the button with the new value; without it, a second click
     * would store the same value again.
     */
    private void addToggle(int x, int y, String label, boolean current, Consumer<Boolean> setter) {
        String state = current ? "\u00a7a\u00a7lON" : "\u00a7c\u00a7lOFF";
        addDrawableChild(ButtonWidget.builder(Text.literal("\u00a7d" + label + " \u00a78[" + state + "\u00a78]"), b -> {
            setter.accept(!current);
            this.clearAndInit();
        }).dimensions(x, y, 150, 20).build());
    }

    @Override
    public void render(DrawContext ctx, int mouseX, int mouseY, float delta) {
        // Fills the whole screen first, then a 35-pixel header band, then a 2-pixel line over rows
        // 33 to 35 along the band's lower edge.
        ctx.fill(0, 0, this.width, this.height, BG_COLOR);
        ctx.fill(0, 0, this.width, 35, DARK_PURPLE);
        ctx.fill(0, 33, this.width, 35, PINK_GLOW);
        ctx.drawCenteredTextWithShadow(this.textRenderer, this.title, this.width / 2, 12, PURPLE);
        ctx.drawCenteredTextWithShadow(this.textRenderer,
                Text.literal("\u00a78by \u00a75Jordan Sample"), this.width / 2, 24, TEXT_COLOR);
        // Called last so the buttons are drawn over the fills.
        super.render(ctx, mouseX, mouseY, delta);
    }

    @Override
    public void close() {
        // Returns to the screen given at construction, and the client key handler passes null, so
        // closing goes back to the game.
        this.client.setScreen(parent);
    }
}
