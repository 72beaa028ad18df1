/*
 * Lets a permitted player set the time by dispatching a time set command as console, using the
 * tick value from Options.DayCommand.TimeToSet, then optionally confirms it to the player.
 */
package ar.renvador.commands;

import ar.renvador.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DayCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player)sender;
            if(p.hasPermission(Main.getConfigString("Options.DayCommand.Permission"))) {
                // Dispatching as console means the player needs no permission for the time command
                // itself. If the key is missing, getInt returns 0, which gives "time set 0".
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "time set " + Main.getInstance().getConfig().getInt("Options.DayCommand.TimeToSet"));
                if(Main.getInstance().getConfig().getBoolean("Options.DayCommand.SendMessageOnTimeSetDay")) {
                    p.sendMessage(Main.getConfigString("Options.DayCommand.Message").replace("%prefix", Main.getConfigString("Options.Prefix")));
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
