package org.bukkit.event;

/**
 * Stand-in for Bukkit's HandlerList: the plug-in manager of this stand-in finds the handlers
 * itself, so the list holds nothing.
 */
public class HandlerList {
}
