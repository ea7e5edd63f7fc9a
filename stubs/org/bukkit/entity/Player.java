package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for a player on the server: holds its permissions, main-hand inventory and flight
 * state, and prints, prefixed by its name, and keeps each message, sound, particle and flight
 * change it gets.
 */
public class Player implements HumanEntity {

    private final String name;
    private final List<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> log = new ArrayList<>();
    private boolean allowFlight;
    private boolean flying;

    public Player(final String name, final List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    @Override
    public boolean hasPermission(final String name) {
        // Exact names only, without the op and default grants a server adds.
        return permissions.contains(name);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        // Fixed, unlike a server, where it follows the player.
        return new Location(0, 64, 0);
    }

    public void sendMessage(final String message) {
        record("message " + message);
    }

    public void playSound(final Location location, final Sound sound, final float volume, final float pitch) {
        record("sound " + sound);
    }

    public void spawnParticle(final Particle particle, final Location location, final int count,
            final double offsetX, final double offsetY, final double offsetZ, final double extra) {
        record("particle " + count + " " + particle + " at " + location);
    }

    public void setAllowFlight(final boolean flight) {
        allowFlight = flight;
        record("allow flight " + flight);
    }

    /**
     * As a server does, refuses to make the player fly while flight is not allowed.
     */
    public void setFlying(final boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        flying = value;
        record("flying " + value);
    }

    public boolean isFlying() {
        return flying;
    }

    public void record(final String line) {
        log.add(line);
        System.out.println(name + ": " + line);
    }

    public List<String> getLog() {
        return log;
    }
}
