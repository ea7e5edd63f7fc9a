package org.bukkit.event.block;

/**
 * Stand-in for Bukkit's Action: the click the example sends.
 */
public enum Action {
    RIGHT_CLICK_AIR
}
