package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's Inventory: numbered slots, each empty or holding an item.
 */
public class Inventory {

    private final ItemStack[] items;

    public Inventory(final int size) {
        this.items = new ItemStack[size];
    }

    public ItemStack getItem(final int index) {
        return items[index];
    }

    public void setItem(final int index, final ItemStack item) {
        items[index] = item;
    }

    public void clear(final int index) {
        items[index] = null;
    }
}
