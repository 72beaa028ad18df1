// Stand-in for Bukkit's PluginDescriptionFile, not the real one: what a plugin.yml declares.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream pluginYml) {
        yaml = new Yaml().load(pluginYml);
    }

    public String getName() {
        return String.valueOf(yaml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yaml.get("main"));
    }

    /** The 'author' line, as a list. */
    public List<String> getAuthors() {
        // A plugin.yml 'authors' list is ignored here, unlike Bukkit, which adds its entries after
        // 'author'.
        List<String> authors = new ArrayList<>();
        if (yaml.get("author") != null) {
            authors.add(String.valueOf(yaml.get("author")));
        }
        return authors;
    }

    @SuppressWarnings("unchecked")
    public Iterable<String> getCommands() {
        Object commands = yaml.get("commands");
        return commands instanceof Map ? ((Map<String, Object>) commands).keySet() : Collections.<String>emptyList();
    }
}
