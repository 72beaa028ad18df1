/*
 * Handles a heal command that sets food level, health and fire ticks to values from the plugin
 * config. With no arguments it heals the sender, and with one argument it heals the online player
 * of that name. Every config value is read again on each call, not cached. Each reply text comes
 * from config with %prefix, and %player where used, replaced. Non-players get the NotPlayer text
 * on the console, and players without the configured permission get the NoPerm text.
 */
package ar.renvador.commands;

import ar.renvador.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String lable, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission(Main.getConfigString("Options.HealCommand.Permission"))) {
				if (args.length == 0) {
					p.setFoodLevel(Main.getInstance().getConfig().getInt("Options.HealCommand.SetHungerOnHeal"));
					// The config int is widened to the double that setHealth takes, so 20 becomes
					// 20.0.
					p.setHealth(Main.getInstance().getConfig().getInt("Options.HealCommand.SetHealthOnHeal"));
					// A value of 0 puts out any fire on the player.
					p.setFireTicks(Main.getInstance().getConfig().getInt("Options.HealCommand.SetFireTicksOnHeal"));
					if (Main.getInstance().getConfig().getBoolean("Options.HealCommand.SendMessageOnHealSelf")) {
						p.sendMessage(Main.getConfigString("Options.HealCommand.HealedSelf").replace("%prefix",
								Main.getConfigString("Options.Prefix")));
					}
				} else if (args.length == 1) {
					// Bukkit returns null when no online player matches the name, which leads to
					// the PlayerNotOnline branch.
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						target.setFoodLevel(Main.getInstance().getConfig().getInt("Options.HealCommand.SetHungerOnHeal"));
						target.setHealth(Main.getInstance().getConfig().getInt("Options.HealCommand.SetHealthOnHeal"));
						target.setFireTicks(Main.getInstance().getConfig().getInt("Options.HealCommand.SetFireTicksOnHeal"));
						if (Main.getInstance().getConfig().getBoolean("Options.HealCommand.SendMessageOnHealOther")) {
							// The confirmation goes to the sender, not to the healed target.
							p.sendMessage(Main.getConfigString("Options.HealCommand.HealedOther")
									.replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player",
											target.getName()));
						}
					}
					else {
						// %player is filled from the raw argument because there is no Player
						// object to name.
						p.sendMessage(Main.getConfigString("Options.PlayerNotOnline").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player",  args[0]));
					}
				} else {
					// Reached only with two or more arguments.
					p.sendMessage(Main.getConfigString("Options.HealCommand.ToFewArguments").replace("%prefix",
							Main.getConfigString("Options.Prefix")));
				}
			} else {
				p.sendMessage(Main.getConfigString("Options.NoPerm").replace("%prefix",
						Main.getConfigString("Options.Prefix")));
			}
		} else {
			Bukkit.getConsoleSender().sendMessage(Main.getConfigString("Options.NotPlayer"));
		}
		// Every path sends its own message and returns true, so Bukkit adds no usage text.
		return true;
	}
}
