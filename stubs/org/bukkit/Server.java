package org.bukkit;

import java.io.File;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the server interface: what the plug-in and its stand-ins ask of the server.
 */
public interface Server {

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    boolean addRecipe(Recipe recipe);

    /**
     * The folder holding each plug-in's data folder, plugins/ under a server's working directory.
     */
    File getPluginsFolder();
}
