/*
 * Plugin entry point that publishes its own instance when loaded, then on enable loads the
 * configuration files, starts two background threads, builds and registers the flight item recipe,
 * registers the flight listener and creates the metrics object.
 */
package com.gallavan.SurvivalFlightCrystal;

import com.gallavan.SurvivalFlightCrystal.data.FlyRecipe;
import com.gallavan.SurvivalFlightCrystal.fileIO.FileManager;
import com.gallavan.SurvivalFlightCrystal.listener.FlyListener;
import com.gallavan.SurvivalFlightCrystal.metrics.Metrics;
import com.gallavan.SurvivalFlightCrystal.threads.FlyThread;
import com.gallavan.SurvivalFlightCrystal.threads.ParticleThread;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
    private static Core plugin;
    private FlyRecipe recipe;
    private Metrics metrics;

    @Override
    public void onLoad() {
        // This is set in onLoad, before onEnable, because FileManager and FlyRecipe read
        // Core.getPlugin() while they are being constructed.
        plugin = this;
    }

    @Override
    public void onEnable() {
        // This is called first so the config, language and recipe files exist and are loaded
        // before the threads, the recipe and the listener read them.
        FileManager.get();
        new FlyThread().start();
        new ParticleThread().start();
        recipe = new FlyRecipe();
        recipe.setup();
        Bukkit.getPluginManager().registerEvents(new FlyListener(), this);
        metrics = new Metrics(this);
    }

    @Override
    public void onDisable() {

    }

    public static Core getPlugin() {
        return plugin;
    }

    public FlyRecipe getRecipe() {
        return recipe;
    }

    public Metrics getMetrics() {
        return metrics;
    }
}
