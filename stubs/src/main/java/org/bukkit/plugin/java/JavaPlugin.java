// Stand-in for Bukkit's JavaPlugin, not the real one: a plugin's description, data folder,
// config.yml and the commands its plugin.yml declares.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

    /** Called by the server that loads the plugin, before onEnable. */
    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
        for (String name : description.getCommands()) {
            commands.put(name.toLowerCase(), new PluginCommand(name));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** Loads config.yml from the data folder on the first call. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = FileConfiguration.load(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** Null for a name that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }
}
