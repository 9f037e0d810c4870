// Stand-in for Fabric API's HudRenderCallback: fired by the stand-in client each frame while a world is loaded.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.render.RenderTickCounter;

public interface HudRenderCallback {

    Event<HudRenderCallback> EVENT =
            new Event<>(listeners -> (ctx, counter) -> listeners.forEach(l -> l.onHudRender(ctx, counter)));

    void onHudRender(DrawContext drawContext, RenderTickCounter tickCounter);
}
