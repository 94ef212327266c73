// Stand-in for the server's Bukkit API (not the real API): only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {

    private final Map<?, ?> root;

    protected FileConfiguration(Map<?, ?> root) {
        this.root = root == null ? Map.of() : root;
    }

    // Reads a YAML file; a missing file gives an empty configuration
    public static FileConfiguration load(File file) {
        if (!file.exists()) {
            return new FileConfiguration(null) { };
        }
        try (Reader reader = new FileReader(file)) {
            return new FileConfiguration(new Yaml().load(reader)) { };
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Follows a dotted path such as "commands.heal.active"; null where it leads nowhere
    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            // Finds only string keys; Bukkit turns YAML keys such as 1 into strings first.
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }
}
