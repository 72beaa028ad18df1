/*
 * Toggles a server-wide chat mute: it reads the current state from Manager, writes the opposite,
 * and broadcasts who changed it. Arguments are ignored, and unlike the other commands the
 * broadcasts have no config switch.
 */
package ar.renvador.commands;

import ar.renvador.main.Main;
import ar.renvador.utils.Manager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Turns the global mute on when it is off, and off when it is on. The mute lives in MySQL through
 * Manager, and ChatListener enforces it.
 */
public class GlobalMuteCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String lable, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission(Main.getInstance().getConfig().getString("Options.GlobalMuteCommand.Permission"))) {
				// The state is read and then written in two separate Manager calls; the branch
				// taken depends only on the value read here.
				if (Manager.isGlobalMuted(true)) {
					Manager.setMuted(false);
					// The broadcast goes out after the state change, with %player set to the
					// sender.
					Bukkit.broadcastMessage(Main.getConfigString("Options.GlobalMuteCommand.MessageOnDisableGlobalMute").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()));
				} else {
					Manager.setMuted(true);
					Bukkit.broadcastMessage(Main.getConfigString("Options.GlobalMuteCommand.MessageOnEnableGlobalMute").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", player.getName()));
				}
			} else {
				player.sendMessage(Main.getConfigString("Options.NoPerm").replace("%prefix", Main.getConfigString("Options.Prefix")));
			}
		} else {
			Bukkit.getConsoleSender().sendMessage(Main.getConfigString("Options.NotPlayer"));
		}
		return true;
	}
}
