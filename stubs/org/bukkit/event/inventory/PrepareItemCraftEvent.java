/*
 * Takes the recipe as an argument, where Bukkit's event reads it from the inventory, and has no
 * repair flag.
 */
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

/**
 * Stand-in for Bukkit's PrepareItemCraftEvent: a player lays out a recipe, before taking the
 * result.
 */
public class PrepareItemCraftEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final Recipe recipe;
    private final InventoryView view;
    private final CraftingInventory inventory;

    public PrepareItemCraftEvent(final Recipe recipe, final InventoryView view, final CraftingInventory inventory) {
        this.recipe = recipe;
        this.view = view;
        this.inventory = inventory;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public InventoryView getView() {
        return view;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
