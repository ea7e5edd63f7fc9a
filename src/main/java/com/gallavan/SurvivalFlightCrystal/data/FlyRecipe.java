/*
 * Builds the craftable flight item from recipe.yml. The constructor creates the item, runs its
 * name and lore through TimeUtil.parseTime with the configured fly time, tags it with a boolean
 * NBT value, and wraps it in a shaped recipe. setup must then run once to apply the configured
 * shape and ingredients and register the recipe with the server, as Core does.
 */
package com.gallavan.SurvivalFlightCrystal.data;

import com.gallavan.SurvivalFlightCrystal.Core;
import com.gallavan.SurvivalFlightCrystal.fileIO.FileManager;
import com.gallavan.SurvivalFlightCrystal.util.TimeUtil;

import java.util.List;
import java.util.stream.Collectors;

import net.crytec.api.itemstack.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class FlyRecipe {

    private final FileConfiguration recipeConfig = FileManager.get().getRecipe();
    private final ItemStack flyItem;
    private final NamespacedKey key;
    private final ShapedRecipe recipe;

    public FlyRecipe() {
        // Material.valueOf throws if the configured name is not an exact Material constant.
        final Material mat = Material.valueOf(recipeConfig.getString("FlightItem.Material"));
        final int time = FileManager.get().getConfig().getInt("FlyTime");
        final List<String> lore = recipeConfig.getStringList("FlightItem.Lore").stream().map(line -> TimeUtil.parseTime(line, time)).collect(Collectors.toList());
        this.flyItem = new ItemBuilder(mat)
                                        .name(TimeUtil.parseTime(recipeConfig.getString("FlightItem.Name"), time))
                                        .lore(lore)
                                        .addNBTBoolean("Fly", true).build();
        this.key = new NamespacedKey(Core.getPlugin(), "fly_item");
        this.recipe = new ShapedRecipe(key, flyItem);
    }

    public void setup() {
        // Each string is one recipe row; the array has as many rows as the list.
        final String[] shape = recipeConfig.getStringList("Recipe.Shape").toArray(new String[0]);
        this.recipe.shape(shape);
        for (final String key : recipeConfig.getConfigurationSection("Recipe.Materials").getKeys(false)) {
            // Only the first character of each key is used as the shape symbol, so each key must
            // match a character used in the shape rows.
            this.recipe.setIngredient(key.charAt(0), Material.valueOf(recipeConfig.getString("Recipe.Materials." + key)));
        }
        Bukkit.addRecipe(this.recipe);
    }

    public ItemStack getFlyItem() {
        return flyItem;
    }
}
