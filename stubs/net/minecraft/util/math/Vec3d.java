// Stand-in for Minecraft's Vec3d.
package net.minecraft.util.math;

public class Vec3d {

    public final double x;
    public final double y;
    public final double z;

    public Vec3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3d subtract(Vec3d v) { return new Vec3d(x - v.x, y - v.y, z - v.z); }

    public Vec3d normalize() {
        double len = Math.sqrt(x * x + y * y + z * z);
        return len < 1.0E-4 ? new Vec3d(0, 0, 0) : new Vec3d(x / len, y / len, z / len);
    }

    public double dotProduct(Vec3d v) { return x * v.x + y * v.y + z * v.z; }
}
