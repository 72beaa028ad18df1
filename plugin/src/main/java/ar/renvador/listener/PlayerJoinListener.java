/*
 * Runs one join handler that works in a fixed order. It may first give join coins through
 * CoinsAPI, then send the join message lines with the player's current coin balance. Next it may
 * teleport the player to a spawn saved in config. For a player who has never played before, it can
 * teleport them again and give first-join coins with a message. Because the balance is read in the
 * middle of this order, what %coins shows depends on it.
 */
package ar.renvador.listener;

import ar.renvador.main.Main;

import de.NeonnBukkit.CoinsAPI.API.CoinsAPI;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		final Player player = e.getPlayer();
		if (Main.getInstance().getConfig().getBoolean("Options.Modules.GiveCoinsOnJoin")) {
			// Coin accounts are keyed by the player's UUID as a string.
			CoinsAPI.addCoins(player.getUniqueId().toString(), Main.getInstance().getConfig().getInt("Options.Modules.CoinsToGiveOnJoin"));
			if (Main.getInstance().getConfig().getBoolean("Options.Modules.SendMessageOnGiveCoins")) {
				// %gettetcoins is the amount just added.
				player.sendMessage(Main.getConfigString("Options.Modules.CoinsGived").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%gettetcoins", String.valueOf(Main.getInstance().getConfig().getInt("Options.Modules.CoinsToGiveOnJoin"))));
			}
		}
		// The list is read even when join messages are disabled, and an empty list sends nothing.
		final List<String> joinlines = Main.getInstance().getConfig().getStringList("Options.JoinMessage.MessageLines");
		// The balance is read after the join coins but before the first-join coins. For example, a
		// balance of 100, 10 join coins and 50 first-join coins shows 110 in %coins, while the
		// player ends at 160.
		String coinsshow = String.valueOf(CoinsAPI.getCoins(player.getUniqueId().toString()));
		String playername = player.getName();
		if (Main.getInstance().getConfig().getBoolean("Options.JoinMessage.Enabled")) {
			for (String line : joinlines) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', line).replace("%coins", coinsshow).replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%name", playername));
			}
		}
		// Both teleports need a saved spawn: without its world name, the world lookup throws.
		if (Main.getInstance().getConfig().getBoolean("Options.Spawn.TeleportOnJoinToSpawn") && Main.getInstance().getConfig().getString("Options.Spawn.WorldName") != null) {
			final double x = Main.getInstance().getConfig().getDouble("Options.Spawn.LocX");
			final double y = Main.getInstance().getConfig().getDouble("Options.Spawn.LocY");
			final double z = Main.getInstance().getConfig().getDouble("Options.Spawn.LocZ");
			final double yaw = Main.getInstance().getConfig().getDouble("Options.Spawn.LocYaw");
			final double pitch = Main.getInstance().getConfig().getDouble("Options.Spawn.LocPitch");
			final String worldname = Main.getInstance().getConfig().getString("Options.Spawn.WorldName");
			final World world = Bukkit.getWorld(worldname);
			// The Location is built from x, y and z only, and yaw and pitch are set on it
			// afterwards.
			final Location loc = new Location(world, x, y, z);
			// Yaw and pitch are stored as doubles in config and narrowed to the floats Location
			// uses.
			loc.setYaw((float)yaw);
			loc.setPitch((float)pitch);
			player.teleport(loc);
		}
		// This runs after the regular spawn teleport, so with both options on a new player is
		// teleported twice to the same place.
		if (!player.hasPlayedBefore() && Main.getInstance().getConfig().getBoolean("Options.Spawn.TeleportOnFirstJoinToSpawn") && Main.getInstance().getConfig().getString("Options.Spawn.WorldName") != null) {
			final double x = Main.getInstance().getConfig().getDouble("Options.Spawn.LocX");
			final double y = Main.getInstance().getConfig().getDouble("Options.Spawn.LocY");
			final double z = Main.getInstance().getConfig().getDouble("Options.Spawn.LocZ");
			final double yaw = Main.getInstance().getConfig().getDouble("Options.Spawn.LocYaw");
			final double pitch = Main.getInstance().getConfig().getDouble("Options.Spawn.LocPitch");
			final String worldname = Main.getInstance().getConfig().getString("Options.Spawn.WorldName");
			final World world = Bukkit.getWorld(worldname);
			final Location loc = new Location(world, x, y, z);
			loc.setYaw((float)yaw);
			loc.setPitch((float)pitch);
			player.teleport(loc);
			// First-join coins are given only inside this block, so they also need
			// TeleportOnFirstJoinToSpawn and a saved world name.
			if (Main.getInstance().getConfig().getBoolean("Options.Modules.GiveCoinsOnFirstJoin")) {
				CoinsAPI.addCoins(player.getUniqueId().toString(), Main.getInstance().getConfig().getInt("Options.Modules.CoinsToGiveOnFirstJoin"));
			}
			// Sent only when the coins were given; the number shown is the configured amount.
			if (Main.getInstance().getConfig().getBoolean("Options.Modules.GiveCoinsOnFirstJoin") && Main.getInstance().getConfig().getBoolean("Options.Modules.SendMessageOnGiveCoinsOnFirstJoin")) {
				// The config value is read again here, so it matches the amount added above.
				String firstjoincoins = String.valueOf(Main.getInstance().getConfig().getInt("Options.Modules.CoinsToGiveOnFirstJoin"));
				player.sendMessage(Main.getConfigString("Options.Modules.MessageOnGiveCoinsOnFirstJoin").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%firstjoincoins", firstjoincoins));
			}
		}
	}
}
