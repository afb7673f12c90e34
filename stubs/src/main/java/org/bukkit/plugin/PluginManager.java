// Stand-in for the Bukkit API: the plug-ins that the stand-in server has loaded, by name.
package org.bukkit.plugin;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Returns a live collection here; Bukkit returns a Plugin array.
     */
    public Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    public void addPlugin(String name, Plugin plugin) {
        plugins.put(name, plugin);
    }
}
