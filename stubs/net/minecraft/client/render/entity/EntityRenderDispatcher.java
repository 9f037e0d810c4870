// Stand-in for Minecraft's EntityRenderDispatcher: with no frustum, every entity asked about is drawn.
package net.minecraft.client.render.entity;

import net.minecraft.client.render.Frustum;
import net.minecraft.entity.Entity;

public class EntityRenderDispatcher {

    public <E extends Entity> boolean shouldRender(E entity, Frustum frustum, double x, double y, double z) {
        return true;
    }
}
