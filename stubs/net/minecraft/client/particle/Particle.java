// Stand-in for Minecraft's Particle: lives for 40 ticks (two seconds).
package net.minecraft.client.particle;

public class Particle {

    private int age = 0;

    public boolean tick() { return ++age < 40; }
}
