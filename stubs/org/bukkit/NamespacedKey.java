package org.bukkit;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's NamespacedKey: the recipe's key, which the stand-in server does not look up.
 */
public final class NamespacedKey {

    /**
     * Both arguments are ignored; Bukkit's checks the key's characters and throws.
     */
    public NamespacedKey(final Plugin plugin, final String key) {
    }
}
