/*
 * Sets the server time by having the console run the vanilla time set command with a tick value
 * from config. It can then send a confirmation to the player. Only the plugin's configured
 * permission is checked, and non-players are refused.
 */
package ar.renvador.commands;

import ar.renvador.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NightCommand implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission(Main.getConfigString("Options.NightCommand.Permission"))) {
				// The command runs as the console sender, so the vanilla command's own permission
				// is checked against the console, not the player.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "time set " + Main.getInstance().getConfig().getInt("Options.NightCommand.TimeToSet"));
				if (Main.getInstance().getConfig().getBoolean("Options.NightCommand.SendMessageOnTimeSetNight")) {
				p.sendMessage(Main.getConfigString("Options.NightCommand.Message").replace("%prefix", Main.getConfigString("Options.Prefix")));
				}
			}
			else {
				p.sendMessage(Main.getConfigString("Options.NoPerm").replace("%prefix", Main.getConfigString("Options.Prefix")));
			}		
	}
	else {
		Bukkit.getConsoleSender().sendMessage(Main.getConfigString("Options.NotPlayer"));
			}
	// Every path has already sent its message, so Bukkit adds no usage text.
	return true;
}
}
