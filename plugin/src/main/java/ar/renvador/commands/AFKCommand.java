/*
 * Toggles the AFK state of the sender, or of one named online player, and reports each change
 * through chat and broadcast messages that can each be switched on or off. When MySQL.Enabled is
 * true, the state is read and written through Manager.isPlayerAFK and Manager.setAFK. Otherwise it
 * is kept as a list of names under Options.AFKPlayers.Players in the plugin config, which is
 * rewritten and then saved with Main.getInstance().getFile() on every toggle. Each path first
 * requires a Player sender and the configured permission, and every message sent to a player or
 * broadcast has %prefix replaced by Options.Prefix.
 */
package ar.renvador.commands;

import ar.renvador.main.Main;
import ar.renvador.utils.Manager;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AFKCommand implements CommandExecutor {

	/**
	 * Always returns true, so Bukkit never shows the command's usage text. Wrong argument counts,
	 * missing permission and offline targets are reported with the plugin's own config messages
	 * instead.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String lable, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player)sender;
			// The permission node is read from the config on every call. The same single
			// permission covers toggling yourself and toggling another player.
			if(player.hasPermission(Main.getInstance().getConfig().getString("Options.AFKCommand.Permission"))) {
				// Zero arguments toggles the sender, one argument toggles the named player, and
				// anything else falls through to the ToFewArguments message.
				if(args.length == 0) {
					// The storage backend is chosen again on each call. The MySQL branch never
					// reads the config name list, and the list branch never calls Manager.
					if(Main.getInstance().getConfig().getBoolean("MySQL.Enabled")) {
						// This is a toggle. If the player is AFK the flag is cleared, otherwise it
						// is set, so running it twice in a row returns the player to their
						// starting state.
						if(Manager.isPlayerAFK(player.getName())) {
							Manager.setAFK(player.getName(), false);
							// Each message has its own boolean gate, so the private reply and the
							// broadcast can be enabled independently.
							if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendMessageOnUnSetAFKSelf")) {
								player.sendMessage(Main.getConfigString("Options.AFKCommand.MessageOnUnSetAFKSelf").replace("%prefix", Main.getConfigString("Options.Prefix")));
							}
							if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendBroadCastMessageOnUnSetAFKSelf")) {
								// In broadcasts %player becomes the sender's name, while the
								// sender's own reply only has %prefix replaced.
								Bukkit.broadcastMessage(Main.getConfigString("Options.AFKCommand.BroadCastMessageOnUnSetAFKSelf").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()));
							}
						} else {
							Manager.setAFK(player.getName(), true);
							if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendMessageOnSetAFKSelf")) {
								player.sendMessage(Main.getConfigString("Options.AFKCommand.MessageOnSetAFKSelf").replace("%prefix", Main.getConfigString("Options.Prefix")));
							}
							if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendBroadCastMessageOnSetAFKSelf")) {
								Bukkit.broadcastMessage(Main.getConfigString("Options.AFKCommand.BroadCastMessageOnSetAFKSelf").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()));
							}
						}
					} else {
						// Bukkit's getStringList gives an empty list when the path is absent. The
						// list is changed locally and then written back with set, so the stored
						// value is replaced as a whole.
						List<String> afkplayers = Main.getInstance().getConfig().getStringList("Options.AFKPlayers.Players");
						// Matching is an exact, case-sensitive string comparison on the player
						// name. For example, with [Steve] stored, Steve running the command leaves
						// [].
						if(afkplayers.contains(player.getName())) {
							afkplayers.remove(player.getName());
							Main.getInstance().getConfig().set("Options.AFKPlayers.Players", afkplayers);
							if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendMessageOnUnSetAFKSelf")) {
								player.sendMessage(Main.getConfigString("Options.AFKCommand.MessageOnUnSetAFKSelf").replace("%prefix", Main.getConfigString("Options.Prefix")));
							}
							if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendBroadCastMessageOnUnSetAFKSelf")) {
								Bukkit.broadcastMessage(Main.getConfigString("Options.AFKCommand.BroadCastMessageOnUnSetAFKSelf").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()));
							}
							// The save runs only after the messages are sent, and a failed write
							// is only printed. The in-memory config keeps the change either way.
							try {
								Main.getInstance().getConfig().save(Main.getInstance().getFile());
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else {
							// The name is added only when contains returned false, so this path
							// adds no duplicate entries.
							afkplayers.add(player.getName());
							Main.getInstance().getConfig().set("Options.AFKPlayers.Players", afkplayers);
							if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendMessageOnSetAFKSelf")) {
								player.sendMessage(Main.getConfigString("Options.AFKCommand.MessageOnSetAFKSelf").replace("%prefix", Main.getConfigString("Options.Prefix")));
							}
							if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendBroadCastMessageOnSetAFKSelf")) {
								Bukkit.broadcastMessage(Main.getConfigString("Options.AFKCommand.BroadCastMessageOnSetAFKSelf").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()));
							}
							try {
								Main.getInstance().getConfig().save(Main.getInstance().getFile());
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				} else if(args.length == 1) {
					// Bukkit.getPlayer returns null when no online player matches. From here on,
					// messages use target.getName() rather than the text that was typed.
					Player target = Bukkit.getPlayer(args[0]);
					if(target != null) {
						if(Main.getInstance().getConfig().getBoolean("MySQL.Enabled")) {
							if(Manager.isPlayerAFK(target.getName())) {
								Manager.setAFK(target.getName(), false);
								if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendMessageOnUnSetAFKOther")) {
									// The sender's reply replaces only %prefix and %target, while
									// the broadcast below also fills %player with the sender's
									// name.
									player.sendMessage(Main.getConfigString("Options.AFKCommand.MessageOnUnSetAFKOther").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%target", target.getName()));
								}
								if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendBroadCastMessageOnUnSetAFKOther")) {
									Bukkit.broadcastMessage(Main.getConfigString("Options.AFKCommand.BroadCastMessageOnUnSetAFKOther").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()).replace("%target", target.getName()));
								}
							} else {
								Manager.setAFK(target.getName(), true);
								if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendMessageOnSetAFKOther")) {
									player.sendMessage(Main.getConfigString("Options.AFKCommand.MessageOnSetAFKOther").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%target", target.getName()));
								}
								if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendBroadCastMessageOnSetAFKOther")) {
									Bukkit.broadcastMessage(Main.getConfigString("Options.AFKCommand.BroadCastMessageOnSetAFKOther").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()).replace("%target", target.getName()));
								}
							}
						} else {
							// The list branch works on the resolved target name, so the stored
							// entry matches what the sender's own toggle would store.
							List<String> afkplayers = Main.getInstance().getConfig().getStringList("Options.AFKPlayers.Players");
							if(afkplayers.contains(target.getName())) {
								afkplayers.remove(target.getName());
								Main.getInstance().getConfig().set("Options.AFKPlayers.Players", afkplayers);
								if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendMessageOnUnSetAFKOther")) {
									player.sendMessage(Main.getConfigString("Options.AFKCommand.MessageOnUnSetAFKOther").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%target", target.getName()));
								}
								if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendBroadCastMessageOnUnSetAFKOther")) {
									Bukkit.broadcastMessage(Main.getConfigString("Options.AFKCommand.BroadCastMessageOnUnSetAFKOther").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()).replace("%target", target.getName()));
								}
								try {
									Main.getInstance().getConfig().save(Main.getInstance().getFile());
								} catch (IOException e) {
									e.printStackTrace();
								}
							} else {
								afkplayers.add(target.getName());
								Main.getInstance().getConfig().set("Options.AFKPlayers.Players", afkplayers);
								if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendMessageOnSetAFKOther")) {
									player.sendMessage(Main.getConfigString("Options.AFKCommand.MessageOnSetAFKOther").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%target", target.getName()));
								}
								if(Main.getInstance().getConfig().getBoolean("Options.AFKCommand.SendBroadCastMessageOnSetAFKOther")) {
									Bukkit.broadcastMessage(Main.getConfigString("Options.AFKCommand.BroadCastMessageOnSetAFKOther").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()).replace("%target", target.getName()));
								}
								try {
									Main.getInstance().getConfig().save(Main.getInstance().getFile());
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					} else {
						// Here args[0] is echoed exactly as typed, because no player was resolved.
						player.sendMessage(Main.getConfigString("Options.PlayerNotOnline").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", args[0]));
					}
				} else {
					// Reached only when two or more arguments are given.
					player.sendMessage(Main.getConfigString("Options.AFKCommand.ToFewArguments").replace("%prefix", Main.getConfigString("Options.Prefix")));
				}
			} else {
				player.sendMessage(Main.getConfigString("Options.NoPerm").replace("%prefix", Main.getConfigString("Options.Prefix")));
			}
		} else {
			// This goes to the console sender, not to the actual non-player sender, and %prefix is
			// not replaced here.
			Bukkit.getConsoleSender().sendMessage(Main.getConfigString("Options.NotPlayer"));
		}
		return true;
	}
	
}
