/*
 * Records the issuing player's current position as the server spawn. The command needs a player
 * sender, the permission node named in the config and no arguments. It writes the coordinates,
 * facing and world name under Options.Spawn and then saves the config; SpawnCommand later reads
 * those same keys back.
 */
package ar.renvador.commands;

import ar.renvador.main.Main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor {

   @Override
   public boolean onCommand(CommandSender sender, Command command, String lable, String[] args) {
      if (sender instanceof Player) {
         Player player = (Player)sender;
         // The required permission node is read from the config rather than fixed in code.
         if (player.hasPermission(Main.getInstance().getConfig().getString("Options.SetSpawnCommand.Permission"))) {
            if (args.length == 0) {
               Main.getInstance().getConfig().set("Options.Spawn.LocY", player.getLocation().getY());
               Main.getInstance().getConfig().set("Options.Spawn.LocX", player.getLocation().getX());
               Main.getInstance().getConfig().set("Options.Spawn.LocZ", player.getLocation().getZ());
               Main.getInstance().getConfig().set("Options.Spawn.LocYaw", player.getLocation().getYaw());
               Main.getInstance().getConfig().set("Options.Spawn.LocPitch", player.getLocation().getPitch());
               // The world is stored by name so SpawnCommand can look it up again, and
               // SpawnCommand treats the presence of this key as the sign that a spawn exists.
               Main.getInstance().getConfig().set("Options.Spawn.WorldName", player.getWorld().getName());

               try {
                  // Writes the in-memory config to the file returned by
                  // Main.getInstance().getFile(). A failed write is only printed, and the player
                  // still gets the success message below.
                  Main.getInstance().getConfig().save(Main.getInstance().getFile());
               } catch (IOException e) {
                  e.printStackTrace();
               }

               if (Main.getInstance().getConfig().getBoolean("Options.SetSpawnCommand.SendMessageOnSetSpawn")) {
                  player.sendMessage(Main.getConfigString("Options.SetSpawnCommand.SettetSpawn").replace("%prefix", Main.getConfigString("Options.Prefix")));
               }
            } else {
               // This message is sent whenever any argument is given.
               player.sendMessage(Main.getConfigString("Options.SetSpawnCommand.ToFewArguments").replace("%prefix", Main.getConfigString("Options.Prefix")));
            }
         } else {
            player.sendMessage(Main.getConfigString("Options.NoPerm").replace("%prefix", Main.getConfigString("Options.Prefix")));
         }
      } else {
         // Replies to non-player senders go to the server console, not back through the sender.
         Bukkit.getConsoleSender().sendMessage(Main.getConfigString("Options.NotPlayer"));
      }

      // Every path sends its own message and returns true, so Bukkit adds no usage text from
      // plugin.yml.
      return true;
   }
}
