package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's Plugin: a plug-in the server loaded.
 */
public interface Plugin {
}
