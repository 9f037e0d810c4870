// Stand-in for Minecraft's ParticleManager: the live particles; the debug string is their count.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {

    private final List<Particle> particles = new ArrayList<>();

    public void addParticle(Particle particle) { particles.add(particle); }

    public void tick() { particles.removeIf(particle -> !particle.tick()); }

    public String getDebugString() { return String.valueOf(particles.size()); }
}
