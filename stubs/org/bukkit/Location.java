/*
 * Unlike Bukkit's Location, this holds no world, yaw or pitch, and prints as (x, y, z).
 */
package org.bukkit;

/**
 * Stand-in for Bukkit's Location: a point, without a world.
 */
public class Location {

    private double x;
    private double y;
    private double z;

    public Location(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Location clone() {
        return new Location(x, y, z);
    }

    public Location add(final double x, final double y, final double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
