// Stand-in for a Minecraft 1.8.8 server (CraftBukkit v1_8_R3), not the real one: it loads plugins
// through their plugin.yml, keeps two worlds, the online players, the console and one main
// scoreboard, fires join, quit and chat events, runs commands and the vanilla "time set", and
// prints every message that reaches a player or the console with its receiver.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Server {

    private final File folder;
    private final PrintStream out;
    private final File playedFile;
    private final Set<String> played = new HashSet<>();
    private final Set<String> ops = new HashSet<>();
    private final Set<String> granted = new HashSet<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> online = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return Server.this.hasPermission(this, name);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /** A server whose folder holds plugins/ and the names of everyone who has joined. */
    public Server(File folder, PrintStream out) throws IOException {
        this.folder = folder;
        this.out = out;
        this.playedFile = new File(folder, "played.txt");
        if (playedFile.exists()) {
            played.addAll(Files.readAllLines(playedFile.toPath(), StandardCharsets.UTF_8));
        }
        for (String name : new String[] {"world", "world_nether"}) {
            worlds.put(name, new World(name));
        }
        Bukkit.setServer(this);
    }

    /** Loads each plugin jar (or classes folder), then enables them in that order. */
    public void start(File... pluginFiles) {
        for (File file : pluginFiles) {
            try {
                plugins.add(load(file));
            } catch (Exception e) {
                report("Could not load " + file, e);
            }
        }
        for (JavaPlugin plugin : plugins) {
            try {
                plugin.onEnable();
            } catch (Throwable e) {
                report("Error occurred while enabling " + plugin.getDescription().getName(), e);
            }
        }
    }

    /** Each plugin has a class loader of its own that looks in the plugin's file first. */
    private JavaPlugin load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null) {
                        try {
                            loaded = findClass(name);
                        } catch (ClassNotFoundException e) {
                            return super.loadClass(name, resolve);
                        }
                    }
                    return loaded;
                }
            }
        };
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins" + File.separator + description.getName()));
        return plugin;
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            try {
                plugin.onDisable();
            } catch (Throwable e) {
                report("Error occurred while disabling " + plugin.getDescription().getName(), e);
            }
        }
        print("[server] stopped");
    }

    /**
     * One console line: join NAME [PING], op NAME, perm NAME PERMISSION, move NAME X Y Z WORLD
     * [YAW PITCH], status NAME, time, quit NAME, stop, /COMMAND as the console, or NAME followed
     * by what the player types. Returns false after stop.
     */
    public boolean run(String line) {
        String[] words = line.trim().split(" ");
        switch (words[0]) {
            case "":
                break;
            case "join":
                join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                break;
            case "op":
                ops.add(words[1]);
                break;
            case "perm":
                granted.add(words[1] + " " + words[2]);
                break;
            case "move":
                Location to = new Location(getWorld(words[5]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                if (words.length > 7) {
                    to.setYaw(Float.parseFloat(words[6]));
                    to.setPitch(Float.parseFloat(words[7]));
                }
                player(words[1]).teleport(to);
                break;
            case "status":
                print(status(player(words[1])));
                break;
            case "time":
                StringBuilder times = new StringBuilder("[server] time");
                for (World world : worlds.values()) {
                    times.append(' ').append(world.getName()).append('=').append(world.getTime());
                }
                print(times.toString());
                break;
            case "quit":
                CraftPlayer leaving = player(words[1]);
                pluginManager.callEvent(new PlayerQuitEvent(leaving));
                online.remove(leaving.getName());
                break;
            case "stop":
                stop();
                return false;
            default:
                if (line.trim().startsWith("/")) {
                    dispatchCommand(console, line.trim().substring(1));
                } else {
                    chat(player(words[0]), line.trim().substring(words[0].length()).trim());
                }
        }
        return true;
    }

    private void join(String name, int ping) {
        boolean playedBefore = played.contains(name);
        // Every join, even a returning one, starts at 0 64 0 in world, whereas a real server puts
        // a returning player back where they logged out.
        CraftPlayer player = new CraftPlayer(this, name, ping, playedBefore, new Location(worlds.get("world"), 0, 64, 0));
        online.put(name, player);
        if (!playedBefore) {
            played.add(name);
            try {
                folder.mkdirs();
                Files.write(playedFile.toPath(), Collections.singletonList(name), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                report("Could not save " + playedFile, e);
            }
        }
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = online.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** A line starting with '/' is a command; any other goes to every player and the console. */
    private void chat(CraftPlayer player, String message) {
        if (message.startsWith("/")) {
            dispatchCommand(player, message.substring(1));
            return;
        }
        AsyncPlayerChatEvent async = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(async);
        PlayerChatEvent event = new PlayerChatEvent(player, async.getMessage());
        event.setFormat(async.getFormat());
        event.setCancelled(async.isCancelled());
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            broadcastMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
        }
    }

    private String status(CraftPlayer player) {
        StringBuilder teams = new StringBuilder();
        for (Team team : player.getScoreboard().getTeams()) {
            if (team.getEntries().contains(player.getName())) {
                teams.append(' ').append(team.getName()).append(" prefix '").append(team.getPrefix()).append("' suffix '").append(team.getSuffix()).append('\'');
            }
        }
        return "[server] status " + player.getName() + ": " + player.getLocation() + ", " + player.getGameMode() + ", health " + player.getHealth()
                + ", food " + player.getFoodLevel() + ", fire ticks " + player.getFireTicks() + ", display name " + player.getDisplayName() + ", teams" + teams;
    }

    /** Plugin commands, then the vanilla "time set N". */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                try {
                    // An executor that returns false has the usage sent; plugin.yml gives none, so "/name".
                    if (command.getExecutor() != null && !command.getExecutor().onCommand(sender, command, words[0], args)) {
                        sender.sendMessage("/" + command.getName());
                    }
                } catch (Throwable e) {
                    sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
                    report("Unhandled exception executing command '" + commandLine + "' in plugin " + plugin.getDescription().getName(), e);
                }
                return true;
            }
        }
        if (words[0].equalsIgnoreCase("time") && args.length == 2 && args[0].equals("set")) {
            for (World world : worlds.values()) {
                world.setTime(Long.parseLong(args[1]));
            }
            sender.sendMessage("Set the time to " + args[1]);
            return true;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** The console and an op hold every permission, another player those granted; a null name is refused. */
    public boolean hasPermission(CommandSender sender, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("Permission name cannot be null");
        }
        // Here an op or the console holds every permission, and anyone else holds only those
        // granted with perm. On a real server an op lacks permissions whose default is false, and
        // a non-op still holds those whose default is true.
        return sender == console || ops.contains(sender.getName()) || granted.contains(sender.getName() + " " + permission);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** By name, ignoring case; a null name throws, as on a real server. */
    public World getWorld(String name) {
        return worlds.get(name.toLowerCase());
    }

    /** An online player by name, ignoring case, or else the shortest name that starts with it. */
    public Player getPlayer(String name) {
        Player found = null;
        for (CraftPlayer player : online.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
            if (player.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return online.values();
    }

    public int broadcastMessage(String message) {
        for (CraftPlayer player : online.values()) {
            // This sends to each online player and then to the console, without the
            // bukkit.broadcast.user permission check that a real server applies to each receiver.
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return online.size();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public synchronized void print(String line) {
        out.println(line);
    }

    /** Prints what failed and why; the server goes on. */
    public void report(String what, Throwable e) {
        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
        print("[error] " + what + ": " + cause);
        cause.printStackTrace();
    }
}
