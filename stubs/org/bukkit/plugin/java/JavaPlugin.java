package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's JavaPlugin: named by its bundled plugin.yml, with its data folder
 * plugins/&lt;name&gt; of the server, as on a server.
 */
public abstract class JavaPlugin implements Plugin {

    private final File dataFolder = new File(Bukkit.getServer().getPluginsFolder(),
            new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/plugin.yml")).get("name").toString());

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * Copies the bundled file into the data folder, unless it is there and replace is false.
     */
    public void saveResource(final String resourcePath, final boolean replace) {
        final File out = new File(dataFolder, resourcePath);
        if (out.exists() && !replace) {
            return;
        }
        try (InputStream in = getClass().getResourceAsStream("/" + resourcePath)) {
            // Missing parent folders are not created here, unlike Bukkit, so the copy then fails.
            Files.copy(Objects.requireNonNull(in, resourcePath + " is not bundled"), out.toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
