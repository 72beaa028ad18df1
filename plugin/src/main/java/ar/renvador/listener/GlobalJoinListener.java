/*
 * Reacts to joins and quits. On join it stores the player's rank group in Main's player-group map,
 * which ChatListener reads to format chat. If enabled, it also refreshes name tags and broadcasts
 * configured join lines. On quit it broadcasts configured quit lines when that option is on.
 */
package ar.renvador.listener;

import ar.renvador.main.Main;
import ar.renvador.utils.Group;
import ar.renvador.utils.NameTags;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class GlobalJoinListener implements Listener{
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// The player goes into the first group, in config order, whose permission they hold, or
		// into the last group, so that every chatting player has one.
		ArrayList<Group> groups = Main.getInstance().getGroups();
		for (Group group : groups) {
			// The last group is matched by identity, so it catches anyone who holds none of the
			// earlier permissions. With an empty group list the loop body never runs, so get(-1)
			// is never reached.
			if (event.getPlayer().hasPermission(group.getPermission()) || group == groups.get(groups.size() - 1)) {
				Main.getInstance().getPlayerGroup().put(event.getPlayer(), group);
				break;
			}
		}
		// Group assignment has already happened above, so it still takes place when the join
		// broadcast is off.
		if (Main.getInstance().getConfig().getBoolean("Options.GlobalJoinMessage.SendGlobalJoinMessage")) {
			Player player = event.getPlayer();
			// The name-tag refresh sits inside the join-message check, so it is skipped whenever
			// SendGlobalJoinMessage is false.
			if (Main.getInstance().getConfig().getBoolean("Options.GlobalJoinMessage.UpdateNameTagsOnGlobalJoin")) {
			new NameTags().updateNameTags(player);
			}
			List<String> globaljoinmessage = Main.getInstance().getConfig().
					getStringList("Options.GlobalJoinMessage.JoinMessage");
			for(String line : globaljoinmessage) {
				// The broadcast goes to every online player, including the one who just joined.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', line).replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()));
			}
		}
		else {
			return;
		}
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		// The quit lines use the same colour and placeholder handling as the join lines.
		if (Main.getInstance().getConfig().getBoolean("Options.GlobalJoinMessage.SendGlobalQuitMessage")) {
			Player player = event.getPlayer();
			List<String> globalquitmessage = Main.getInstance().getConfig().
					getStringList("Options.GlobalJoinMessage.QuitMessage");
			for(String line : globalquitmessage) {
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', line).replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()));
			}
		}
		else {
			return;
		}
	}
}
