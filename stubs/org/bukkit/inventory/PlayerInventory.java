package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Stand-in for Bukkit's PlayerInventory: the player holds slot 0 in the main hand.
 */
public class PlayerInventory extends Inventory {

    public PlayerInventory() {
        super(36);
    }

    public int getHeldItemSlot() {
        // Fixed; Bukkit gives the selected hotbar slot.
        return 0;
    }

    /**
     * The held stack itself, so changing its amount changes the inventory; an empty hand holds air.
     */
    public ItemStack getItemInMainHand() {
        final ItemStack item = getItem(getHeldItemSlot());
        return item == null ? new ItemStack(Material.AIR) : item;
    }
}
