package net.crytec.api.nbt;

import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the item library's NBTItem (not served here): reads the NBT tag of an item.
 */
public class NBTItem {

    private final ItemStack item;

    public NBTItem(final ItemStack item) {
        this.item = item;
    }

    public boolean hasNBTData() {
        return !item.getTag().isEmpty();
    }

    public boolean hasKey(final String key) {
        return item.getTag().containsKey(key);
    }
}
