package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's Recipe: what crafting makes.
 */
public interface Recipe {

    ItemStack getResult();
}
