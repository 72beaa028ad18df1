// Stand-in for Bukkit's Location, not the real one.
package org.bukkit;

public class Location {

    private World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A copy, as a real server hands out from Player.getLocation(). */
    public Location copy() {
        Location copy = new Location(world, x, y, z);
        copy.setYaw(yaw);
        copy.setPitch(pitch);
        return copy;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        // Prints the world name, the coordinates, yaw and pitch, as in "world 0.0 64.0 0.0 yaw 0.0
        // pitch 0.0", which the tests' status checks match; real Bukkit gives a
        // Location{world=...} form.
        return (world == null ? "null" : world.getName()) + " " + x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch;
    }
}
