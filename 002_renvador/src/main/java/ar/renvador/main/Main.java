package ar.renvador.main;

import ar.renvador.commands.DayCommand;
import ar.renvador.commands.DiscordCommand;
import ar.renvador.commands.FeedCommand;
import ar.renvador.commands.ForumCommand;
import ar.renvador.commands.GamemodeCommand;
import ar.renvador.commands.HealCommand;
import ar.renvador.commands.NightCommand;
import ar.renvador.commands.ShopCommand;
import ar.renvador.listener.ChatListener;
import ar.renvador.listener.GlobalJoinListener;
import ar.renvador.listener.PlayerJoinListener;
import ar.renvador.utils.Group;
import ar.renvador.utils.NameTags;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry class. Its shared state is static and reached through getInstance(), so it only
 * exists after onEnable has run.
 */
public class Main extends JavaPlugin{

    private static Main instance;

    private static File file,file2;

    private static NameTags nameTags;

    /**
     * Filled by the Group constructor, which appends every new Group. Nothing here checks for
     * duplicate names.
     */
    private static ArrayList<Group> groups = new ArrayList<>();

    /**
     * Keyed by the Player object itself, so a lookup only matches the same Player instance that
     * was stored.
     */
    private static HashMap<Player,Group> playerGroup = new HashMap<>();

    @Override
    public void onEnable() {

        // Set first, because NameTags, Group and getConfigString all reach the plugin through
        // getInstance().
        instance = this;

        nameTags = new NameTags();

        file = new File(getDataFolder()+"/config.yml");
        // Defaults are added and written only when config.yml is absent. An existing file never
        // gains keys added in later builds, which is why the console asks for the file to be
        // deleted on update.
        if(!file.exists()){
            // Message texts use '&' color codes, which getConfigString turns into '§' when read.
            getConfig().addDefault("Options.Prefix", "&7[&cSystem&7]");
            getConfig().addDefault("Options.NotPlayer","&7You must be a Player!");
            getConfig().addDefault("Options.PlayerNotOnline","%prefix &c%player &7is not online!");
            getConfig().addDefault("Options.NoPerm","%prefix &cYou do not have permissions!");
            //Day
            getConfig().addDefault("Options.DayCommand.Permission","time.set.day");
            getConfig().addDefault("Options.DayCommand.TimeToSet",6000);
            getConfig().addDefault("Options.DayCommand.SendMessageOnTimeSetDay",true);
            getConfig().addDefault("Options.DayCommand.Message","%prefix &7The time has been changed to &bDay&7!");
            //Night
            getConfig().addDefault("Options.NightCommand.Permission","time.set.night");
            getConfig().addDefault("Options.NightCommand.TimeToSet",20000);
            getConfig().addDefault("Options.NightCommand.SendMessageOnTimeSetNight",true);
            getConfig().addDefault("Options.NightCommand.Message","%prefix &7The time has been changed to &bNight&7!");
            //GameModeCommand
            getConfig().addDefault("Options.GameModeCommand.Permission","gm.command");
            getConfig().addDefault("Options.GameModeCommand.ToFewArguments","%prefix &7Use&8: &7/gamemode &8<&70 | 1 | 2 | 3&8>");
            getConfig().addDefault("Options.GameModeCommand.Syntax","%prefix &7Use: &7/gamemode &8<&70 | 1 | 2 | 3&8>");
            getConfig().addDefault("Options.GameModeCommand.SendMessageOnChangeGamemodeSelf",true);
            getConfig().addDefault("Options.GameModeCommand.SendMessageOnChangeGamemodeOther",true);
            getConfig().addDefault("Options.GameModeCommand.Survival","&bSurvival");
            getConfig().addDefault("Options.GameModeCommand.Creative","&bCreative");
            getConfig().addDefault("Options.GameModeCommand.Adventure","&bAdventure");
            getConfig().addDefault("Options.GameModeCommand.Spectator","&bSpectator");
            getConfig().addDefault("Options.GameModeCommand.Gamemode0Self","%prefix &7Set the Gamemode to &b%gamemode&7.");
            getConfig().addDefault("Options.GameModeCommand.Gamemode1Self","%prefix &7Set the Gamemode to &b%gamemode&7.");
            getConfig().addDefault("Options.GameModeCommand.Gamemode2Self","%prefix &7Set the Gamemode to &b%gamemode&7.");
            getConfig().addDefault("Options.GameModeCommand.Gamemode3Self","%prefix &7Set the Gamemode to &b%gamemode&7.");
            getConfig().addDefault("Options.GameModeCommand.Gamemode0Other","%prefix &7Set the Gamemode to %gamemode &7for &e%player&7.");
            getConfig().addDefault("Options.GameModeCommand.Gamemode1Other","%prefix &7Set the Gamemode to %gamemode &7for &e%player&7.");
            getConfig().addDefault("Options.GameModeCommand.Gamemode2Other","%prefix &7Set the Gamemode to %gamemode &7for &e%player&7.");
            getConfig().addDefault("Options.GameModeCommand.Gamemode3Other","%prefix &7Set the Gamemode to %gamemode &7for &e%player&7.");
            //HealCommand
            getConfig().addDefault("Options.HealCommand.ToFewArguments","%prefix &7Correct usage: &e/heal &7or &e/heal &7<player>");
            getConfig().addDefault("Options.HealCommand.Permission","heal.command");
            getConfig().addDefault("Options.HealCommand.SetHealthOnHeal", 20);
            getConfig().addDefault("Options.HealCommand.SetHungerOnHeal", 20);
            getConfig().addDefault("Options.HealCommand.SetFireTicksOnHeal", 0);
            getConfig().addDefault("Options.HealCommand.SendMessageOnHealSelf",true);
            getConfig().addDefault("Options.HealCommand.SendMessageOnHealOther",true);
            getConfig().addDefault("Options.HealCommand.HealedSelf","%prefix &7You have been &bhealed&7.");
            getConfig().addDefault("Options.HealCommand.HealedOther","%prefix &7You have &ehealed &a%player &7.");
            //FeedCommand
            getConfig().addDefault("Options.FeedCommand.Permission","feed.command");
            getConfig().addDefault("Options.FeedCommand.SetHungerOnFeed", 20);
            getConfig().addDefault("Options.FeedCommand.SendMessageOnFeedSelf",true);
            getConfig().addDefault("Options.FeedCommand.SendMessageOnFeedOther",true);
            getConfig().addDefault("Options.FeedCommand.HungerStilledSelf","%prefix &7Your &bhunger &7has been satisfied.");
            getConfig().addDefault("Options.FeedCommand.HungerStilledOther","%prefix 7You have satisfied the &bHunger &7of &a%player &7.");
            getConfig().addDefault("Options.FeedCommand.ToFewArguments","%prefix &7Correct usage: &e/feed &7or &e/feed &7<player>");
            //DiscordCommand
            getConfig().addDefault("Options.DiscordCommand.SendLines",true);
            // List defaults are stored as YAML string lists under DiscordLines; the first and last
            // entries are colour-only spacer lines.
            List<String> discordlines = new ArrayList<>();
            discordlines.add("&7");
            discordlines.add("%prefix &7You can join our discord server with &bdiscord.gg/YourServer");
            discordlines.add("&7");
            getConfig().addDefault("Options.DiscordCommand.DiscordLines",discordlines);
            getConfig().addDefault("Options.DiscordCommand.Permission","discord.command");
            //ForumCommand
            getConfig().addDefault("Options.ForumCommand.SendLines",true);
            List<String> forumlines = new ArrayList<>();
            forumlines.add("&7");
            forumlines.add("%prefix &7You can join our forums with &bforum.yourserver.net");
            forumlines.add("&7");
            getConfig().addDefault("Options.ForumCommand.ForumLines",forumlines);
            getConfig().addDefault("Options.ForumCommand.Permission","forum.command");
            //ShopCommand
            getConfig().addDefault("Options.ShopCommand.SendLines",true);
            List<String> shoplines = new ArrayList<>();
            shoplines.add("&7");
            shoplines.add("%prefix &7You can join our store with &bstore.yourserver.net");
            shoplines.add("&7");
            getConfig().addDefault("Options.ShopCommand.ShopLines",shoplines);
            getConfig().addDefault("Options.ShopCommand.Permission","shop.command");

            // Without copyDefaults(true), save() would write only explicitly set values, and the
            // defaults above would not reach the file.
            getConfig().options().copyDefaults(true);
            try {
                // A failed save is only printed. The server keeps running with the in-memory
                // defaults, and the file will be missing again on the next start.
                getConfig().save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        PluginManager pluginManager = Bukkit.getPluginManager();

        // getCommand returns null for a name not declared in plugin.yml, so each name here ("gm",
        // "store" included) must match that file or setExecutor throws.
        getCommand("day").setExecutor(new DayCommand());
        getCommand("night").setExecutor(new NightCommand());
        getCommand("gm").setExecutor(new GamemodeCommand());
        getCommand("heal").setExecutor(new HealCommand());
        getCommand("feed").setExecutor(new FeedCommand());
        getCommand("discord").setExecutor(new DiscordCommand());
        getCommand("forum").setExecutor(new ForumCommand());
        getCommand("store").setExecutor(new ShopCommand());

        pluginManager.registerEvents(new PlayerJoinListener(), this);
        pluginManager.registerEvents(new GlobalJoinListener(), this);
        pluginManager.registerEvents(new ChatListener(), this);

        // Console banner only. It reports success unconditionally, even if the config save above
        // failed.
        Bukkit.getConsoleSender().sendMessage("§m--------------------------");
        Bukkit.getConsoleSender().sendMessage("§7");
        Bukkit.getConsoleSender().sendMessage("§7Plugin Name§8: §3"+getDescription().getName());
        Bukkit.getConsoleSender().sendMessage("§7");
        Bukkit.getConsoleSender().sendMessage("§7Loading plugin§7: §aSuccessful!");
        Bukkit.getConsoleSender().sendMessage("§7");
        Bukkit.getConsoleSender().sendMessage("§7Loading config§7: §aSuccessful!");
        Bukkit.getConsoleSender().sendMessage("§7");
        Bukkit.getConsoleSender().sendMessage("§7Author§8: §3"+getDescription().getAuthors());
        Bukkit.getConsoleSender().sendMessage("§7");
        Bukkit.getConsoleSender().sendMessage("§7Version§8: §3"+getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("§7");
        Bukkit.getConsoleSender().sendMessage("§4If you are updating to version 0.4 please delete your config.yml to generate a new §3");
        Bukkit.getConsoleSender().sendMessage("§m--------------------------");

    }

    /**
     * Returns the live map, not a copy; changes are seen by NameTags.
     */
    public HashMap<Player, Group> getPlayerGroup() {
        return playerGroup;
    }

    public static NameTags getNameTags() {
        return nameTags;
    }

    // Reads a config string and turns '&' color codes into '§'
    public static String getConfigString(String Path) {
        // getString yields null for a missing path, so replace() then throws. Every '&' is
        // replaced, including ones meant literally.
        return getInstance().getConfig().getString(Path).replace("&", "§");
    }

    /**
     * Returns the live list that Group constructors add to.
     */
    public ArrayList<Group> getGroups() {
        return groups;
    }

    public static Main getInstance() {
        return  instance;
    }

    public File getFile() {
        return file;
    }
}
