/*
 * Shows the sender their own ping, or that of an online player named in the single argument. The
 * value is read from the server's internal player handle. Whether each message is sent depends on
 * config flags, and every message text comes from config with placeholders replaced. Senders
 * without the permission, console senders and calls with too many arguments each get their own
 * configured reply.
 */
package ar.renvador.commands;

import ar.renvador.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PingCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission(Main.getConfigString("Options.PingCommand.Permission"))) {
				if (args.length == 0) {
					// When SendPingSelfMessage is false, a permitted player gets no output at all.
					if (Main.getInstance().getConfig().getBoolean("Options.PingCommand.SendPingSelfMessage")) {
						// The CraftPlayer cast and its handle's ping field come from the v1_8_R3
						// server implementation imported above, which ties this class to that
						// server build.
						int ping = ((CraftPlayer) player).getHandle().ping;
						player.sendMessage(Main.getConfigString("Options.PingCommand.PingMessageSelf")
								.replace("%ping", String.valueOf(ping))
								.replace("%prefix", Main.getConfigString("Options.Prefix")));
					}
				} else if (args.length == 1) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						if (Main.getInstance().getConfig().getBoolean("Options.PingCommand.SendPingTargetMessage")) {
							int ping = ((CraftPlayer) target).getHandle().ping;
							// %ping, %player and %prefix are replaced in that order on the
							// configured text.
							player.sendMessage(Main.getConfigString("Options.PingCommand.PingMessageTarget")
									.replace("%ping", String.valueOf(ping))
									.replace("%player", target.getName())
									.replace("%prefix", Main.getConfigString("Options.Prefix")));
						}
					} else {
						// %player takes the raw argument because no Player was found.
						player.sendMessage(Main.getConfigString("Options.PlayerNotOnline").replace("%prefix",
								Main.getConfigString("Options.Prefix")).replace("%player", args[0]));
					}
				} else {
					// Reached with two or more arguments.
					player.sendMessage(Main.getConfigString("Options.PingCommand.ToFewArguments").replace("%prefix", Main.getConfigString("Options.Prefix")));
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
