/*
 * Sends a permitted player the lines of a shop text kept as a string list in config. It first
 * translates & colour codes on each line and then replaces %prefix. Players without the permission
 * get NoPerm, and non-players get NotPlayer on the console.
 */
package ar.renvador.commands;

import ar.renvador.main.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ShopCommand implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission(Main.getConfigString("Options.ShopCommand.Permission"))) {
				// When SendLines is false, the command does nothing for a permitted player.
				if(Main.getInstance().getConfig().getBoolean("Options.ShopCommand.SendLines")) {
					// Bukkit returns an empty list for a missing path, so then no lines are sent.
					List<String> shoplines = Main.getInstance().getConfig().getStringList("Options.ShopCommand.ShopLines");
					for(String line : shoplines) {
						// Colour codes are translated on the raw line first, and only then is
						// %prefix replaced with the string from Main.getConfigString.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', line).replace("%prefix", Main.getConfigString("Options.Prefix")));
					}
				}
			}
			else {
				p.sendMessage(Main.getConfigString("Options.NoPerm").replace("%prefix", Main.getConfigString("Options.Prefix")));
			}
	}
	else {
		Bukkit.getConsoleSender().sendMessage(Main.getConfigString("Options.NotPlayer"));
	}
	return true;
	}

}
