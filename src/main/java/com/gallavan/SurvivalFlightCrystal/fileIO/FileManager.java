/*
 * Lazily created singleton that owns the plugin's three YAML files. On the first get it creates
 * the data folder, copies each bundled default file that is missing, loads all three, and upgrades
 * config.yml. versionCheck compares the stored version key with the constant; when the key differs
 * or is absent, it writes particle and permission settings, stamps the current version and saves
 * the file. Core.getPlugin() must already be set before the first get, because the plugin field
 * reads it during construction.
 */
package com.gallavan.SurvivalFlightCrystal.fileIO;

import com.gallavan.SurvivalFlightCrystal.Core;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    private static final String version = "v1.1.0";
    /**
     * Set by the first call to get; every later call returns that same object.
     */
    public static FileManager instance;
    private final Core plugin = Core.getPlugin();
    private final File configFile;
    private final File languageFile;
    private final File recipeFile;
    private final FileConfiguration recipe;
    private final FileConfiguration config;
    private final FileConfiguration language;

    public static FileManager get() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    private FileManager() {
        this.configFile = new File(plugin.getDataFolder(), "config.yml");
        this.languageFile = new File(plugin.getDataFolder(), "language.yml");
        this.recipeFile = new File(plugin.getDataFolder(), "recipe.yml");
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdirs();
        }
        if (!this.configFile.exists()) {
            // With replace false, saveResource copies the bundled file out of the plugin jar
            // without overwriting an existing one.
            plugin.saveResource("config.yml", false);
        }
        if (!this.languageFile.exists()) {
            plugin.saveResource("language.yml", false);
        }
        if (!this.recipeFile.exists()) {
            plugin.saveResource("recipe.yml", false);
        }
        this.recipe = YamlConfiguration.loadConfiguration(this.recipeFile);
        this.config = YamlConfiguration.loadConfiguration(this.configFile);
        this.language = YamlConfiguration.loadConfiguration(this.languageFile);
        versionCheck();
    }

    private void versionCheck() {
        if (config.contains("version")) {
            // When the stored version differs, the particle keys are overwritten with defaults
            // even if a user had changed them.
            if (!config.getString("version").equals(version)) {
                System.out.println(config.getString("version") + " is not " + version);
                config.set("version", version);
                config.set("ParticlesPerSpawn",5);
                config.set("ParticleSamplingRate",4);
                config.set("ShowParticles",true);
                config.set("Permissions.FlyParticle","SurvivalFlyCrystal.particle");
                try {
                    // A failed save is only printed, and the in-memory config still holds the new
                    // values for this session.
                    config.save(configFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A config without a version key also gets the craft permission key, which the
            // mismatch branch does not set.
            System.out.println("does not contain version");
            config.set("Permissions.CraftCrystal","SurvivalFlyCrystal.craft");
            config.set("Permissions.FlyParticle","SurvivalFlyCrystal.particle");
            config.set("ParticlesPerSpawn",5);
            config.set("ParticleSamplingRate",4);
            config.set("ShowParticles",true);
            config.set("version", version);
            try {
                config.save(configFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public FileConfiguration getRecipe() {
        return this.recipe;
    }

    public FileConfiguration getConfig() {
        return this.config;
    }

    public FileConfiguration getLanguage() {
        return this.language;
    }

}
