/*
 * Gives dotted-path access over a plain map; getKeys and set depart from Bukkit.
 */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Stand-in for Bukkit's ConfigurationSection: the values of one YAML map, read and written by
 * dotted paths; a missing or mistyped value reads as 0, false, null or an empty list.
 */
public class ConfigurationSection {

    protected final Map<String, Object> map;

    public ConfigurationSection(final Map<String, Object> map) {
        this.map = map;
    }

    /**
     * The section's own keys; the plug-in never asks for the deep ones.
     */
    public Set<String> getKeys(final boolean deep) {
        // The deep flag is ignored, unlike Bukkit, where true also lists nested paths.
        return map.keySet();
    }

    public Object get(final String path) {
        Object value = map;
        for (final String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public boolean contains(final String path) {
        return get(path) != null;
    }

    public String getString(final String path) {
        final Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(final String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public long getLong(final String path) {
        return get(path) instanceof Number number ? number.longValue() : 0;
    }

    public double getDouble(final String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public boolean getBoolean(final String path) {
        return get(path) instanceof Boolean bool && bool;
    }

    public List<String> getStringList(final String path) {
        return get(path) instanceof List<?> list
                ? list.stream().map(String::valueOf).collect(Collectors.toList()) : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(final String path) {
        return get(path) instanceof Map<?, ?> section
                ? new ConfigurationSection((Map<String, Object>) section) : null;
    }

    @SuppressWarnings("unchecked")
    public void set(final String path, final Object value) {
        final String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // A null value is stored and still listed among the keys, whereas Bukkit removes the key.
        section.put(keys[keys.length - 1], value);
    }
}
