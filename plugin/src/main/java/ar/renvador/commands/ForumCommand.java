/*
 * Sends a permitted player each line of Options.ForumCommand.ForumLines, translating & color codes
 * and replacing %prefix, but only while the SendLines flag is true.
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

public class ForumCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player)sender;
            if(p.hasPermission(Main.getConfigString("Options.ForumCommand.Permission"))) {
                // When the flag is false, or the list is empty or missing, a permitted player
                // receives nothing.
                if(Main.getInstance().getConfig().getBoolean("Options.ForumCommand.SendLines")) {
                    List<String> forumlines = Main.getInstance().getConfig().getStringList("Options.ForumCommand.ForumLines");
                    for(String line : forumlines) {
                        // Translation runs before %prefix is replaced, so color codes inside the
                        // prefix depend on Main.getConfigString.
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
