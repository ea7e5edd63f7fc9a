package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration: reads and writes the file with snakeyaml.
 */
public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(final Map<String, Object> map) {
        super(map);
    }

    /**
     * As on a server, a file that is missing, unreadable or empty gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(final File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            // Malformed YAML throws here, unlike Bukkit, which logs it and returns an empty
            // configuration.
            final Map<String, Object> map = new Yaml().load(reader);
            return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
        } catch (final IOException e) {
            return new YamlConfiguration(new LinkedHashMap<>());
        }
    }

    @Override
    public void save(final File file) throws IOException {
        final DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(map, writer);
        }
    }
}
