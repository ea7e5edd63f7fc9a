package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's CraftingInventory: slot 0 is the result, 1 to 9 the crafting grid.
 */
public class CraftingInventory extends Inventory {

    public CraftingInventory() {
        super(10);
    }
}
