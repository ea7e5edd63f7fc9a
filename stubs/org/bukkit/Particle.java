package org.bukkit;

/**
 * Stand-in for Bukkit's Particle: the one the plug-in spawns.
 */
public enum Particle {
    CLOUD
}
