package org.bukkit;

/**
 * Stand-in for Bukkit's Material: AIR and the materials the bundled recipe.yml names.
 */
public enum Material {
    AIR, DIAMOND, FEATHER, NETHER_STAR
}
