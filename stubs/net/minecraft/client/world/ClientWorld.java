// Stand-in for Minecraft's ClientWorld: the entities in the world.
package net.minecraft.client.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class ClientWorld {

    private final List<Entity> entities = new ArrayList<>();

    public void addEntity(Entity entity) { entities.add(entity); }

    public Iterable<Entity> getEntities() { return entities; }
}
