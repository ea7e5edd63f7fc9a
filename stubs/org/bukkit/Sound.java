package org.bukkit;

/**
 * Stand-in for Bukkit's Sound: the one the plug-in plays.
 */
public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP
}
