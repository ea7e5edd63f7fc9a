/*
 * Stores a recipe's result, shape rows and symbol-to-material map; unlike Bukkit, which throws,
 * setIngredient accepts symbols not in the shape.
 */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/**
 * Stand-in for Bukkit's ShapedRecipe: rows of ingredient symbols, each symbol a material.
 */
public class ShapedRecipe implements Recipe {

    private final ItemStack result;
    private String[] rows;
    private final Map<Character, Material> ingredients = new LinkedHashMap<>();

    public ShapedRecipe(final NamespacedKey key, final ItemStack result) {
        this.result = result;
    }

    public ShapedRecipe shape(final String... shape) {
        this.rows = shape;
        return this;
    }

    public ShapedRecipe setIngredient(final char key, final Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public String[] getShape() {
        return rows;
    }

    public Map<Character, Material> getIngredientMap() {
        return ingredients;
    }

    @Override
    public ItemStack getResult() {
        return result;
    }
}
