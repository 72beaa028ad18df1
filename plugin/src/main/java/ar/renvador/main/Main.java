/*
 * Starts the plugin. On the first enable it registers every default setting and writes them to
 * config.yml. It then builds one Group per configured rank, optionally opens MySQL and creates its
 * two tables, binds thirteen command names to their executors, registers three listeners and
 * prints a startup banner. The static instance and config file set here are what the command
 * classes reach through getInstance(), getConfigString and getFile, so onEnable must run before
 * any command or listener. onDisable closes the MySQL connection when the config enables it.
 */
package ar.renvador.main;

import ar.renvador.commands.AFKCommand;
import ar.renvador.commands.DayCommand;
import ar.renvador.commands.DiscordCommand;
import ar.renvador.commands.FeedCommand;
import ar.renvador.commands.ForumCommand;
import ar.renvador.commands.GamemodeCommand;
import ar.renvador.commands.GlobalMuteCommand;
import ar.renvador.commands.HealCommand;
import ar.renvador.commands.NightCommand;
import ar.renvador.commands.PingCommand;
import ar.renvador.commands.SetSpawnCommand;
import ar.renvador.commands.ShopCommand;
import ar.renvador.commands.SpawnCommand;
import ar.renvador.listener.ChatListener;
import ar.renvador.listener.GlobalJoinListener;
import ar.renvador.listener.PlayerJoinListener;
import ar.renvador.utils.Group;
import ar.renvador.utils.MySQL;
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
 * Plugin entry point. It holds the singleton and the config file that the command classes reach
 * through the static accessors.
 */
public class Main extends JavaPlugin {

   /**
    * Static so command classes reach it without a reference; it stays null until onEnable runs.
    */
   private static Main instance;
   /**
    * Path of config.yml, set again on each enable and handed out by getFile().
    */
   private static File file;
   private static File file2;
   private static NameTags nameTags;
   /**
    * Static list that getGroups() returns as-is; onEnable never clears it.
    */
   private static ArrayList<Group> groups = new ArrayList<>();
   /**
    * Maps a player to their Group; static and shared through getPlayerGroup().
    */
   private static HashMap<Player, Group> playerGroup = new HashMap<>();

   /**
    * The steps run in a fixed order, each relying on the last: config defaults, then groups read
    * from that config, then the database, then command and listener wiring.
    */
   public void onEnable() {
      // Assigned first because every command and listener reaches the config through
      // getInstance(), which must be non-null before any of them runs.
      instance = this;
      nameTags = new NameTags();
      // getConfig() loads from this same path, and SetSpawnCommand saves back to it through
      // getFile().
      file = new File(this.getDataFolder() + "/config.yml");
      // Defaults are only registered when no config.yml exists yet. A file from an older release
      // gets none of the keys added later, which the startup banner addresses by asking to delete
      // it. Without registered defaults, a missing key makes getConfigString throw.
      if (!file.exists()) {
         // Stored with & codes. getConfigString turns it into "§7[§cSystem§7]", the text callers
         // put in place of %prefix in every other message.
         this.getConfig().addDefault("Options.Prefix", "&7[&cSystem&7]");
         this.getConfig().addDefault("Options.NotPlayer", "&7You must be a Player!");
         // %player receives the name as the sender typed it, so /heal Nobody yields "§cNobody §7is
         // not online!".
         this.getConfig().addDefault("Options.PlayerNotOnline", "%prefix &c%player &7is not online!");
         this.getConfig().addDefault("Options.NoPerm", "%prefix &cYou do not have permissions!");
         // Permission values are node names that commands pass to hasPermission. Bukkit treats a
         // node not declared in plugin.yml as granted to operators only, so an op passes and other
         // players are refused.
         this.getConfig().addDefault("Options.DayCommand.Permission", "time.set.day");
         // Tick values that /day and /night apply; the tests expect exactly 6000 and 20000 in
         // every world afterwards.
         this.getConfig().addDefault("Options.DayCommand.TimeToSet", 6000);
         this.getConfig().addDefault("Options.DayCommand.SendMessageOnTimeSetDay", true);
         this.getConfig().addDefault("Options.DayCommand.Message", "%prefix &7The time has been changed to &bDay&7!");
         this.getConfig().addDefault("Options.NightCommand.Permission", "time.set.night");
         this.getConfig().addDefault("Options.NightCommand.TimeToSet", 20000);
         this.getConfig().addDefault("Options.NightCommand.SendMessageOnTimeSetNight", true);
         this.getConfig().addDefault("Options.NightCommand.Message", "%prefix &7The time has been changed to &bNight&7!");
         this.getConfig().addDefault("Options.GameModeCommand.Permission", "gm.command");
         this.getConfig().addDefault("Options.GameModeCommand.ToFewArguments", "%prefix &7Use&8: &7/gamemode &8<&70 | 1 | 2 | 3&8>");
         this.getConfig().addDefault("Options.GameModeCommand.Syntax", "%prefix &7Use: &7/gamemode &8<&70 | 1 | 2 | 3&8>");
         this.getConfig().addDefault("Options.GameModeCommand.SendMessageOnChangeGamemodeSelf", true);
         this.getConfig().addDefault("Options.GameModeCommand.SendMessageOnChangeGamemodeOther", true);
         // Mode names are inserted for %gamemode. They carry their own &b, and the Self messages
         // also put &b before %gamemode, so /gm 1 yields "§b§bCreative" after conversion.
         this.getConfig().addDefault("Options.GameModeCommand.Survival", "&bSurvival");
         this.getConfig().addDefault("Options.GameModeCommand.Creative", "&bCreative");
         this.getConfig().addDefault("Options.GameModeCommand.Adventure", "&bAdventure");
         this.getConfig().addDefault("Options.GameModeCommand.Spectator", "&bSpectator");
         this.getConfig().addDefault("Options.GameModeCommand.Gamemode0Self", "%prefix &7Set the Gamemode to &b%gamemode&7.");
         this.getConfig().addDefault("Options.GameModeCommand.Gamemode1Self", "%prefix &7Set the Gamemode to &b%gamemode&7.");
         this.getConfig().addDefault("Options.GameModeCommand.Gamemode2Self", "%prefix &7Set the Gamemode to &b%gamemode&7.");
         this.getConfig().addDefault("Options.GameModeCommand.Gamemode3Self", "%prefix &7Set the Gamemode to &b%gamemode&7.");
         this.getConfig().addDefault("Options.GameModeCommand.Gamemode0Other", "%prefix &7Set the Gamemode to %gamemode &7for &e%player&7.");
         this.getConfig().addDefault("Options.GameModeCommand.Gamemode1Other", "%prefix &7Set the Gamemode to %gamemode &7for &e%player&7.");
         this.getConfig().addDefault("Options.GameModeCommand.Gamemode2Other", "%prefix &7Set the Gamemode to %gamemode &7for &e%player&7.");
         this.getConfig().addDefault("Options.GameModeCommand.Gamemode3Other", "%prefix &7Set the Gamemode to %gamemode &7for &e%player&7.");
         this.getConfig().addDefault("Options.HealCommand.ToFewArguments", "%prefix &7Correct usage: &e/heal &7or &e/heal &7<player>");
         this.getConfig().addDefault("Options.HealCommand.Permission", "heal.command");
         // /heal writes these values directly. 20 is the normal maximum for health and food, and 0
         // fire ticks puts out a burning player.
         this.getConfig().addDefault("Options.HealCommand.SetHealthOnHeal", 20);
         this.getConfig().addDefault("Options.HealCommand.SetHungerOnHeal", 20);
         this.getConfig().addDefault("Options.HealCommand.SetFireTicksOnHeal", 0);
         this.getConfig().addDefault("Options.HealCommand.SendMessageOnHealSelf", true);
         this.getConfig().addDefault("Options.HealCommand.SendMessageOnHealOther", true);
         this.getConfig().addDefault("Options.HealCommand.HealedSelf", "%prefix &7You have been &bhealed&7.");
         this.getConfig().addDefault("Options.HealCommand.HealedOther", "%prefix &7You have &ehealed &a%player &7.");
         this.getConfig().addDefault("Options.FeedCommand.Permission", "feed.command");
         this.getConfig().addDefault("Options.FeedCommand.SetHungerOnFeed", 20);
         this.getConfig().addDefault("Options.FeedCommand.SendMessageOnFeedSelf", true);
         this.getConfig().addDefault("Options.FeedCommand.SendMessageOnFeedOther", true);
         this.getConfig().addDefault("Options.FeedCommand.HungerStilledSelf", "%prefix &7Your &bhunger &7has been satisfied.");
         this.getConfig().addDefault("Options.FeedCommand.HungerStilledOther", "%prefix 7You have satisfied the &bHunger &7of &a%player &7.");
         this.getConfig().addDefault("Options.FeedCommand.ToFewArguments", "%prefix &7Correct usage: &e/feed &7or &e/feed &7<player>");
         // SendLines switches the whole block on or off; the text itself sits under DiscordLines.
         this.getConfig().addDefault("Options.DiscordCommand.SendLines", true);
         // List defaults are sent one element per chat line. Each "&7" entry becomes "§7", which
         // shows as an empty spacer line.
         List<String> discordlines = new ArrayList<>();
         discordlines.add("&7");
         discordlines.add("%prefix &7You can join our discord server with &bdiscord.gg/YourServer");
         discordlines.add("&7");
         this.getConfig().addDefault("Options.DiscordCommand.DiscordLines", discordlines);
         this.getConfig().addDefault("Options.DiscordCommand.Permission", "discord.command");
         this.getConfig().addDefault("Options.ForumCommand.SendLines", true);
         List<String> forumlines = new ArrayList<>();
         forumlines.add("&7");
         forumlines.add("%prefix &7You can join our forums with &bforum.yourserver.net");
         forumlines.add("&7");
         this.getConfig().addDefault("Options.ForumCommand.ForumLines", forumlines);
         this.getConfig().addDefault("Options.ForumCommand.Permission", "forum.command");
         this.getConfig().addDefault("Options.ShopCommand.SendLines", true);
         List<String> shoplines = new ArrayList<>();
         shoplines.add("&7");
         shoplines.add("%prefix &7You can join our store with &bstore.yourserver.net");
         shoplines.add("&7");
         this.getConfig().addDefault("Options.ShopCommand.ShopLines", shoplines);
         this.getConfig().addDefault("Options.ShopCommand.Permission", "shop.command");
         // SetSpawnCommand and SpawnCommand read these keys. No default is written for
         // Options.Spawn.WorldName, so /spawn reports a missing spawn until /setspawn has stored
         // one.
         this.getConfig().addDefault("Options.SetSpawnCommand.Permission", "set.spawn");
         this.getConfig().addDefault("Options.SetSpawnCommand.SendMessageOnSetSpawn", true);
         // SetSpawnCommand reads the key spelled SettetSpawn. Renaming it here alone would make
         // that lookup return null.
         this.getConfig().addDefault("Options.SetSpawnCommand.SettetSpawn", "%prefix &7SetSpawn &asuccessful&7.");
         this.getConfig().addDefault("Options.SetSpawnCommand.ToFewArguments", "%prefix &7Use: &b/setspawn");
         // Spawn and SetSpawn use separate nodes, so a player may be allowed to teleport to spawn
         // without being allowed to move it.
         this.getConfig().addDefault("Options.SpawnCommand.Permission", "spawn.teleporttospawn");
         this.getConfig().addDefault("Options.SpawnCommand.SendMessageOnTeleportToSpawn", true);
         this.getConfig().addDefault("Options.SpawnCommand.TeleportedToSpawnMessage", "%prefix &7Teleported  to &bSpawn&7.");
         // This is a node, not a message. Only players holding it are told that no spawn exists;
         // others get no reply at all.
         this.getConfig().addDefault("Options.SpawnCommand.NotifyPermissionIfSpawnNotExists", "spawn.notify");
         this.getConfig().addDefault("Options.SpawnCommand.ToFewArguments", "%prefix &7Use: &b/spawn");
         this.getConfig().addDefault("Options.SpawnCommand.NotifyMessageIfSpawnNotExists", "%prefix &cNo spawn is saved yet. Use &b/setspawn&c.");
         // Both join teleports start disabled.
         this.getConfig().addDefault("Options.Spawn.TeleportOnJoinToSpawn", false);
         this.getConfig().addDefault("Options.Spawn.TeleportOnFirstJoinToSpawn", false);
         this.getConfig().addDefault("Options.JoinMessage.Enabled", true);
         List<String> joinlines = new ArrayList<>();
         joinlines.add("&7");
         // %name and %coins stay literal here. getConfigString only converts &, so whatever sends
         // these lines must replace them itself.
         joinlines.add("%prefix &7Welcome &e%name&7! You have &e%coins &7coins.");
         joinlines.add("&7");
         this.getConfig().addDefault("Options.JoinMessage.MessageLines", joinlines);
         this.getConfig().addDefault("Options.Modules.GiveCoinsOnJoin", false);
         this.getConfig().addDefault("Options.Modules.CoinsToGiveOnJoin", 10);
         this.getConfig().addDefault("Options.Modules.SendMessageOnGiveCoins", true);
         // The placeholders %gettetcoins and %firstjoincoins are used with these exact spellings.
         this.getConfig().addDefault("Options.Modules.CoinsGived", "%prefix &7You got &e%gettetcoins &7coins for joining.");
         this.getConfig().addDefault("Options.Modules.GiveCoinsOnFirstJoin", true);
         this.getConfig().addDefault("Options.Modules.CoinsToGiveOnFirstJoin", 100);
         this.getConfig().addDefault("Options.Modules.SendMessageOnGiveCoinsOnFirstJoin", true);
         this.getConfig().addDefault("Options.Modules.MessageOnGiveCoinsOnFirstJoin", "%prefix &7You got &e%firstjoincoins &7coins for your first join.");
         // The join and quit texts are lists, so each can span several lines.
         this.getConfig().addDefault("Options.GlobalJoinMessage.SendGlobalJoinMessage", true);
         this.getConfig().addDefault("Options.GlobalJoinMessage.UpdateNameTagsOnGlobalJoin", true);
         List<String> globaljoinlines = new ArrayList<>();
         globaljoinlines.add("%prefix &e%player &7joined the server.");
         this.getConfig().addDefault("Options.GlobalJoinMessage.JoinMessage", globaljoinlines);
         this.getConfig().addDefault("Options.GlobalJoinMessage.SendGlobalQuitMessage", true);
         List<String> globalquitlines = new ArrayList<>();
         globalquitlines.add("%prefix &e%player &7left the server.");
         this.getConfig().addDefault("Options.GlobalJoinMessage.QuitMessage", globalquitlines);
         // MySQL is off by default, and onEnable then skips the connection and table setup below.
         this.getConfig().addDefault("MySQL.Enabled", false);
         this.getConfig().addDefault("MySQL.Host", "localhost");
         this.getConfig().addDefault("MySQL.Port", 3306);
         this.getConfig().addDefault("MySQL.Database", "minecraft");
         this.getConfig().addDefault("MySQL.User", "root");
         this.getConfig().addDefault("MySQL.Passwort", "password");
         // Table names are configurable. The same two keys are read again when the tables are
         // created below.
         this.getConfig().addDefault("MySQL.TableNames.AFK", "AFKPlayers");
         this.getConfig().addDefault("MySQL.TableNames.GlobalMute", "GlobalMute");
         this.getConfig().addDefault("Options.GlobalMuteCommand.Permission", "globalmute.command");
         this.getConfig().addDefault("Options.GlobalMuteCommand.BypassPermissionOnGlobalMute", "globalmute.bypass");
         this.getConfig().addDefault("Options.GlobalMuteCommand.MessageOnGlobalMuteIsEnabled", "%prefix &cThe chat is muted.");
         this.getConfig().addDefault("Options.GlobalMuteCommand.MessageOnEnableGlobalMute", "%prefix &e%player &7has &cmuted &7the chat.");
         this.getConfig().addDefault("Options.GlobalMuteCommand.MessageOnDisableGlobalMute", "%prefix &e%player &7has &aunmuted &7the chat.");
         // All four rank switches start false. The group definitions below are still loaded,
         // because the loop after this block does not check EnableRanks.
         this.getConfig().addDefault("Options.Ranks.EnableRanks", false);
         this.getConfig().addDefault("Options.Ranks.EnablePrefix", false);
         this.getConfig().addDefault("Options.Ranks.EnableSuffix", false);
         this.getConfig().addDefault("Options.Ranks.EnableChat", false);
         // getConfigString converts only the & codes in this format; the % placeholders remain for
         // whichever code reads it to replace.
         this.getConfig().addDefault("Options.Ranks.ChatFormat", "&8[%chat%group&8] %prefix%player%suffix&8: &f%msg");
         // A player joins the first of these groups whose permission they hold, else the last.
         List<String> groupnames = new ArrayList<>();
         groupnames.add("Admin");
         groupnames.add("Player");
         this.getConfig().addDefault("Options.Ranks.Groups", groupnames);
         // Each name in Groups needs a matching Group.<name> section with these five keys, which
         // the loop after this block reads.
         this.getConfig().addDefault("Options.Ranks.Group.Admin.TagId", 1);
         this.getConfig().addDefault("Options.Ranks.Group.Admin.Prefix", "&4");
         this.getConfig().addDefault("Options.Ranks.Group.Admin.Display", "&4");
         this.getConfig().addDefault("Options.Ranks.Group.Admin.Suffix", " &7[Staff]");
         this.getConfig().addDefault("Options.Ranks.Group.Admin.Permission", "rank.admin");
         this.getConfig().addDefault("Options.Ranks.Group.Player.TagId", 2);
         this.getConfig().addDefault("Options.Ranks.Group.Player.Prefix", "&7");
         this.getConfig().addDefault("Options.Ranks.Group.Player.Display", "&7");
         this.getConfig().addDefault("Options.Ranks.Group.Player.Suffix", "");
         this.getConfig().addDefault("Options.Ranks.Group.Player.Permission", "rank.player");
         this.getConfig().addDefault("Options.AFKCommand.Permission", "afk.command");
         this.getConfig().addDefault("Options.AFKCommand.ToFewArguments", "%prefix &7Use: &b/afk &7or &b/afk &7<player>");
         // The Self and Other variants each have a private message and a broadcast, each behind
         // its own Send switch. %target is the player being marked and %player the one who ran the
         // command.
         this.getConfig().addDefault("Options.AFKCommand.SendMessageOnSetAFKSelf", true);
         this.getConfig().addDefault("Options.AFKCommand.MessageOnSetAFKSelf", "%prefix &7You are now &bAFK&7.");
         this.getConfig().addDefault("Options.AFKCommand.SendBroadCastMessageOnSetAFKSelf", true);
         this.getConfig().addDefault("Options.AFKCommand.BroadCastMessageOnSetAFKSelf", "%prefix &e%player &7is now &bAFK&7.");
         this.getConfig().addDefault("Options.AFKCommand.SendMessageOnUnSetAFKSelf", true);
         this.getConfig().addDefault("Options.AFKCommand.MessageOnUnSetAFKSelf", "%prefix &7You are no longer &bAFK&7.");
         this.getConfig().addDefault("Options.AFKCommand.SendBroadCastMessageOnUnSetAFKSelf", true);
         this.getConfig().addDefault("Options.AFKCommand.BroadCastMessageOnUnSetAFKSelf", "%prefix &e%player &7is no longer &bAFK&7.");
         this.getConfig().addDefault("Options.AFKCommand.SendMessageOnSetAFKOther", true);
         this.getConfig().addDefault("Options.AFKCommand.MessageOnSetAFKOther", "%prefix &e%target &7is now &bAFK&7.");
         this.getConfig().addDefault("Options.AFKCommand.SendBroadCastMessageOnSetAFKOther", true);
         this.getConfig().addDefault("Options.AFKCommand.BroadCastMessageOnSetAFKOther", "%prefix &e%player &7has set &e%target &bAFK&7.");
         this.getConfig().addDefault("Options.AFKCommand.SendMessageOnUnSetAFKOther", true);
         this.getConfig().addDefault("Options.AFKCommand.MessageOnUnSetAFKOther", "%prefix &e%target &7is no longer &bAFK&7.");
         this.getConfig().addDefault("Options.AFKCommand.SendBroadCastMessageOnUnSetAFKOther", true);
         this.getConfig().addDefault("Options.AFKCommand.BroadCastMessageOnUnSetAFKOther", "%prefix &e%player &7has set &e%target &7back from &bAFK&7.");
         // %ping is the figure the server reports for that player; a player who joined with ping
         // 42 sees "§b42§7ms".
         this.getConfig().addDefault("Options.PingCommand.Permission", "ping.command");
         this.getConfig().addDefault("Options.PingCommand.SendPingSelfMessage", true);
         this.getConfig().addDefault("Options.PingCommand.PingMessageSelf", "%prefix &7Your ping is &b%ping&7ms.");
         this.getConfig().addDefault("Options.PingCommand.SendPingTargetMessage", true);
         this.getConfig().addDefault("Options.PingCommand.PingMessageTarget", "%prefix &7The ping of &e%player &7is &b%ping&7ms.");
         this.getConfig().addDefault("Options.PingCommand.ToFewArguments", "%prefix &7Use: &b/ping &7or &b/ping &7<player>");
         // copyDefaults makes the save below write every default into the new file, where it can
         // then be edited.
         this.getConfig().options().copyDefaults(true);

         // If saving fails, the defaults stay registered in memory, so lookups still fall back to
         // them for this run. Because the file still does not exist, the next enable registers and
         // saves them again.
         try {
            // This save runs only when the file was absent, so an existing config.yml is left as
            // its owner edited it.
            this.getConfig().save(file);
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      // One Group per definition, in the order of Options.Ranks.Groups.
      for (String name : this.getConfig().getStringList("Options.Ranks.Groups")) {
         // For the default list this yields Options.Ranks.Group.Admin, then
         // Options.Ranks.Group.Player.
         String path = "Options.Ranks.Group." + name;
         // Prefix, Display and Suffix go through getConfigString, so they are color-converted and
         // must exist; a missing one throws and stops onEnable before any command is bound. A
         // missing TagId reads as 0 and a missing Permission as null.
         new Group(name, this.getConfig().getInt(path + ".TagId"), getConfigString(path + ".Prefix"), getConfigString(path + ".Display"), getConfigString(path + ".Suffix"), this.getConfig().getString(path + ".Permission"));
      }

      // The MySQL store holds the AFK players (when MySQL.Enabled) and the global mute.
      if (this.getConfig().getBoolean("MySQL.Enabled")) {
         // The tables are created only when connect left a live connection, so a failed connect
         // skips them here without further notice.
         MySQL.connect();
         if (MySQL.isConnected()) {
            // IF NOT EXISTS lets this run on every enable without failing on tables that already
            // exist. VARCHAR(16) matches the longest allowed player name.
            MySQL.update("CREATE TABLE IF NOT EXISTS " + this.getConfig().getString("MySQL.TableNames.AFK") + " (AFKPlayers VARCHAR(16))");
            MySQL.update("CREATE TABLE IF NOT EXISTS " + this.getConfig().getString("MySQL.TableNames.GlobalMute") + " (muted VARCHAR(5))");
         }
      }

      PluginManager pluginManager = Bukkit.getPluginManager();
      // Each name must be declared in plugin.yml. Otherwise getCommand returns null and
      // setExecutor throws, which stops onEnable before the listeners are registered.
      this.getCommand("day").setExecutor(new DayCommand());
      this.getCommand("night").setExecutor(new NightCommand());
      this.getCommand("gm").setExecutor(new GamemodeCommand());
      this.getCommand("heal").setExecutor(new HealCommand());
      this.getCommand("feed").setExecutor(new FeedCommand());
      this.getCommand("discord").setExecutor(new DiscordCommand());
      this.getCommand("forum").setExecutor(new ForumCommand());
      // The command typed as /store runs ShopCommand, whose texts live under Options.ShopCommand.
      this.getCommand("store").setExecutor(new ShopCommand());
      this.getCommand("spawn").setExecutor(new SpawnCommand());
      this.getCommand("setspawn").setExecutor(new SetSpawnCommand());
      this.getCommand("afk").setExecutor(new AFKCommand());
      this.getCommand("ping").setExecutor(new PingCommand());
      this.getCommand("globalmute").setExecutor(new GlobalMuteCommand());
      pluginManager.registerEvents(new PlayerJoinListener(), this);
      pluginManager.registerEvents(new GlobalJoinListener(), this);
      pluginManager.registerEvents(new ChatListener(), this);
      // These lines use § directly because they do not go through getConfigString.
      Bukkit.getConsoleSender().sendMessage("§m--------------------------");
      Bukkit.getConsoleSender().sendMessage("§7");
      // Name, authors and version come from plugin.yml through getDescription().
      Bukkit.getConsoleSender().sendMessage("§7Plugin Name§8: §3" + this.getDescription().getName());
      Bukkit.getConsoleSender().sendMessage("§7");
      Bukkit.getConsoleSender().sendMessage("§7Loading plugin§7: §aSuccessful!");
      Bukkit.getConsoleSender().sendMessage("§7");
      Bukkit.getConsoleSender().sendMessage("§7Loading config§7: §aSuccessful!");
      Bukkit.getConsoleSender().sendMessage("§7");
      // getAuthors() returns a List, so the authors print in brackets, separated by commas.
      Bukkit.getConsoleSender().sendMessage("§7Author§8: §3" + this.getDescription().getAuthors());
      Bukkit.getConsoleSender().sendMessage("§7");
      Bukkit.getConsoleSender().sendMessage("§7Version§8: §3" + this.getDescription().getVersion());
      Bukkit.getConsoleSender().sendMessage("§7");
      Bukkit.getConsoleSender().sendMessage("§4If you are updating to version 0.5 please delete your config.yml to generate a new §3");
      Bukkit.getConsoleSender().sendMessage("§m--------------------------");
   }

   /**
    * This reads MySQL.Enabled from the config as it is loaded now. It matches the value onEnable
    * used unless the config was changed or reloaded in between.
    */
   public void onDisable() {
      if (this.getConfig().getBoolean("MySQL.Enabled")) {
         MySQL.disconnect();
      }
   }

   /**
    * Returns the shared static map itself, so changes made by callers are seen everywhere.
    */
   public HashMap<Player, Group> getPlayerGroup() {
      return playerGroup;
   }

   /**
    * Static and set in onEnable; null before the first enable.
    */
   public static NameTags getNameTags() {
      return nameTags;
   }

   /**
    * Turns every & into the § color marker, e.g. "&7Hi" becomes "§7Hi". A literal & in a message
    * is converted too. The path must exist in the file or in the defaults; otherwise getString
    * yields null and this throws. Callers replace %prefix afterwards with a prefix that has
    * already been converted.
    */
   public static String getConfigString(String path) {
      return getInstance().getConfig().getString(path).replace("&", "§");
   }

   /**
    * Returns the shared static list itself, not a copy.
    */
   public ArrayList<Group> getGroups() {
      return groups;
   }

   public static Main getInstance() {
      // Returns null until onEnable has run, so code that calls it earlier, such as a static
      // initializer, gets null.
      return instance;
   }

   /**
    * Overrides JavaPlugin's protected getFile(), which returns the plugin jar, and widens it to
    * public. On this class it returns config.yml instead, which is where SetSpawnCommand saves the
    * config.
    */
   public File getFile() {
      return file;
   }
}
