// Stand-in for Minecraft's Entity: an id, a position and a look direction.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.math.Vec3d;

public class Entity {

    private static int nextId = 0;

    private final int id    = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final Vec3d pos;
    protected double eyeHeight = 0;
    private float yaw;
    private float pitch;

    public Entity(double x, double y, double z) { this.pos = new Vec3d(x, y, z); }

    public int getId() { return id; }

    public UUID getUuid() { return uuid; }

    public Vec3d getPos() { return pos; }

    public Vec3d getEyePos() { return new Vec3d(pos.x, pos.y + eyeHeight, pos.z); }

    public void setAngles(float yaw, float pitch) {
        this.yaw   = yaw;
        this.pitch = pitch;
    }

    /**
     * Yaw 0 looks along +Z and yaw 90 along -X; pitch 90 looks straight down.
     */
    public Vec3d getRotationVec(float tickDelta) {
        // tickDelta is ignored, so there is no interpolation from the last tick as in Minecraft.
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        return new Vec3d(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public double squaredDistanceTo(double x, double y, double z) {
        double dx = pos.x - x, dy = pos.y - y, dz = pos.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
