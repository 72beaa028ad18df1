/*
 * Sends a permitted player each line of Options.DiscordCommand.DiscordLines, translating & color
 * codes and replacing %prefix, but only while the SendLines flag is true.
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

public class DiscordCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player)sender;
            if(p.hasPermission(Main.getConfigString("Options.DiscordCommand.Permission"))) {
                // With SendLines false, a permitted player gets no output at all, and an empty
                // list has the same effect.
                if(Main.getInstance().getConfig().getBoolean("Options.DiscordCommand.SendLines")) {
                    List<String> discordlines = Main.getInstance().getConfig().getStringList("Options.DiscordCommand.DiscordLines");
                    for(String line : discordlines) {
                        // Color codes are translated before %prefix is replaced, so any & codes
                        // inside the prefix are handled only by whatever Main.getConfigString
                        // does.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', line).replace("%prefix", Main.getConfigString("Options.Prefix")));
                    }
                }
            } else {
                p.sendMessage(Main.getConfigString("Options.NoPerm").replace("%prefix", Main.getConfigString("Options.Prefix")));
            }
        } else {
            // Non-player senders get the NotPlayer text on the console rather than the lines.
            Bukkit.getConsoleSender().sendMessage(Main.getConfigString("Options.NotPlayer"));
        }
        return true;
    }

}
