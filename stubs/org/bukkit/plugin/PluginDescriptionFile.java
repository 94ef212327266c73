// Stand-in for the server's Bukkit API (not the real API): only what the plug-in calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

    private final Map<String, Object> yml;

    public PluginDescriptionFile(InputStream stream) {
        yml = new Yaml().load(stream);
    }

    public String getName() {
        return (String) yml.get("name");
    }

    public String getMain() {
        return (String) yml.get("main");
    }

    // Command name to its fields (usage, description...), in plugin.yml order
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        // Null without commands; Bukkit returns an empty map.
        return (Map<String, Map<String, Object>>) yml.get("commands");
    }
}
