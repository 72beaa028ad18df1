/*
 * Teleports the issuing player to the spawn that SetSpawnCommand stored under Options.Spawn in the
 * plugin config. Like that command, it needs a player sender, a permission node read from the
 * config and zero arguments. A stored world name marks that a spawn exists. Without one, only
 * players holding a second configured permission are told.
 */
package ar.renvador.commands;

import ar.renvador.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {

   @Override
   public boolean onCommand(CommandSender sender, Command command, String lable, String[] args) {
      if (sender instanceof Player) {
         Player player = (Player)sender;
         if (player.hasPermission(Main.getInstance().getConfig().getString("Options.SpawnCommand.Permission"))) {
            if (args.length == 0) {
               // The player's current Location object is reused, and every field that matters is
               // overwritten below before the teleport.
               Location loc = player.getLocation();
               // Only the world name is checked here. The coordinate keys are read with getDouble,
               // which yields 0.0 for a missing key.
               if (Main.getInstance().getConfig().getString("Options.Spawn.WorldName") != null) {
                  double x = Main.getInstance().getConfig().getDouble("Options.Spawn.LocX");
                  double y = Main.getInstance().getConfig().getDouble("Options.Spawn.LocY");
                  double z = Main.getInstance().getConfig().getDouble("Options.Spawn.LocZ");
                  double yaw = Main.getInstance().getConfig().getDouble("Options.Spawn.LocYaw");
                  double pitch = Main.getInstance().getConfig().getDouble("Options.Spawn.LocPitch");
                  String worldname = Main.getInstance().getConfig().getString("Options.Spawn.WorldName");
                  World world = Bukkit.getWorld(worldname);
                  loc.setX(x);
                  loc.setY(y);
                  loc.setZ(z);
                  // Yaw and pitch were saved from float getters and come back as doubles, so the
                  // cast turns them back into floats; for example, a stored 90.0 becomes 90.0f.
                  loc.setYaw((float)yaw);
                  loc.setPitch((float)pitch);
                  loc.setWorld(world);
                  player.teleport(loc);
                  if (Main.getInstance().getConfig().getBoolean("Options.SpawnCommand.SendMessageOnTeleportToSpawn")) {
                     player.sendMessage(Main.getConfigString("Options.SpawnCommand.TeleportedToSpawnMessage").replace("%prefix", Main.getConfigString("Options.Prefix")));
                  }
               } else if (player.hasPermission(Main.getInstance().getConfig().getString("Options.SpawnCommand.NotifyPermissionIfSpawnNotExists"))) {
                  player.sendMessage(Main.getConfigString("Options.SpawnCommand.NotifyMessageIfSpawnNotExists").replace("%prefix", Main.getConfigString("Options.Prefix")));
               }
            } else {
               player.sendMessage(Main.getConfigString("Options.SpawnCommand.ToFewArguments").replace("%prefix", Main.getConfigString("Options.Prefix")));
            }
         } else {
            player.sendMessage(Main.getConfigString("Options.NoPerm").replace("%prefix", Main.getConfigString("Options.Prefix")));
         }
      } else {
         // Replies to non-player senders go to the server console.
         Bukkit.getConsoleSender().sendMessage(Main.getConfigString("Options.NotPlayer"));
      }

      // As in SetSpawnCommand, returning true keeps Bukkit from adding the plugin.yml usage text.
      return true;
   }
}
