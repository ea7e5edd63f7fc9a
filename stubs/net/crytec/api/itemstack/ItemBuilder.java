package net.crytec.api.itemstack;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the item library's ItemBuilder (not served here): builds an item with a display name,
 * lore and NBT values written into its tag.
 */
public class ItemBuilder {

    private final ItemStack item;

    public ItemBuilder(final Material material) {
        this.item = new ItemStack(material);
    }

    public ItemBuilder name(final String name) {
        item.getTag().put("display.Name", name);
        return this;
    }

    public ItemBuilder lore(final List<String> lore) {
        item.getTag().put("display.Lore", lore);
        return this;
    }

    public ItemBuilder addNBTBoolean(final String key, final boolean value) {
        item.getTag().put(key, value);
        return this;
    }

    public ItemStack build() {
        return item;
    }
}
