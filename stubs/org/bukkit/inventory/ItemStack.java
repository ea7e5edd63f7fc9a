package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * Stand-in for Bukkit's ItemStack: a material, an amount and the item's NBT tag, which holds its
 * display name and lore as on a server.
 */
public class ItemStack {

    private final Material type;
    private int amount = 1;
    private final Map<String, Object> tag = new LinkedHashMap<>();

    public ItemStack(final Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(final int amount) {
        this.amount = amount;
    }

    /**
     * The NBT tag, which the server keeps behind the Bukkit API; read and written by the NBT
     * library's stand-in.
     */
    public Map<String, Object> getTag() {
        return tag;
    }

    @Override
    public ItemStack clone() {
        final ItemStack copy = new ItemStack(type);
        copy.amount = amount;
        copy.tag.putAll(tag);
        return copy;
    }

    @Override
    public String toString() {
        // Prints amount then type, unlike Bukkit's ItemStack{TYPE x amount}.
        return amount + " " + type + (tag.isEmpty() ? "" : " " + tag);
    }
}
