/*
 * Sets the food level of the sender, or of one named online player, to the configured
 * Options.FeedCommand.SetHungerOnFeed value, then optionally tells the sender. A Player sender and
 * the configured permission are required, and a missing target, a wrong argument count or a
 * missing permission each produce their own config message.
 */
package ar.renvador.commands;

import ar.renvador.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FeedCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String lable, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player)sender;
            // One permission covers feeding yourself and feeding others.
            if(p.hasPermission(Main.getConfigString("Options.FeedCommand.Permission"))) {
                // Zero arguments feeds the sender and one argument feeds a named player. Two or
                // more arguments reach the ToFewArguments message.
                if(args.length == 0) {
                    // The configured integer is passed to setFoodLevel unchanged. If the key is
                    // missing, getInt returns 0, which sets the food level to zero.
                    p.setFoodLevel(Main.getInstance().getConfig().getInt("Options.FeedCommand.SetHungerOnFeed"));
                    if(Main.getInstance().getConfig().getBoolean("Options.FeedCommand.SendMessageOnFeedSelf")) {
                        p.sendMessage(Main.getConfigString("Options.FeedCommand.HungerStilledSelf").replace("%prefix", Main.getConfigString("Options.Prefix")));
                    }
                } else if(args.length == 1) {
                    // Bukkit.getPlayer returns null when no online player matches, which leads to
                    // the PlayerNotOnline branch.
                    Player target = Bukkit.getPlayer(args[0]);
                    if(target != null) {
                        target.setFoodLevel(Main.getInstance().getConfig().getInt("Options.FeedCommand.SetHungerOnFeed"));
                        if(Main.getInstance().getConfig().getBoolean("Options.FeedCommand.SendMessageOnFeedOther")) {
                            // Only the sender is told, and the target receives no message. %player
                            // here is the target's resolved name.
                            p.sendMessage(Main.getConfigString("Options.FeedCommand.HungerStilledOther").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", target.getName()));
                        }
                    } else {
                        // The message echoes args[0] exactly as typed.
                        p.sendMessage(Main.getConfigString("Options.PlayerNotOnline").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", args[0]));
                    }
                } else {
                    p.sendMessage(Main.getConfigString("Options.FeedCommand.ToFewArguments").replace("%prefix", Main.getConfigString("Options.Prefix")));
                }
            } else {
                p.sendMessage(Main.getConfigString("Options.NoPerm").replace("%prefix", Main.getConfigString("Options.Prefix")));
            }
        } else {
            // Non-player senders get the NotPlayer text on the console, with no %prefix
            // replacement.
            Bukkit.getConsoleSender().sendMessage(Main.getConfigString("Options.NotPlayer"));
        }
        return true;
    }

}
