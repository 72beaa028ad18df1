/*
 * Sets a game mode from a numeric argument, either for the sending player (one argument) or for a
 * named online player (two arguments, mode first). Each call reads the permission node, the
 * message toggles and all message texts from the plugin config, so changes to the config in memory
 * take effect on the next use. Every mode branch changes the mode before deciding whether to send
 * its message. Each message is built by filling %prefix, %gamemode and, for another player,
 * %player. Non-player senders only get a refusal, and the method returns true on every path.
 */
package ar.renvador.commands;

import ar.renvador.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Changes game mode by number for the sender or for one online player: 0 survival, 1 creative, 2
 * adventure, 3 spectator.
 */
public class GamemodeCommand implements CommandExecutor {

    /**
     * Returning true on every path means Bukkit never falls back to printing the command's usage
     * text, so each error case must send its own message.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String lable, String[] args) {
        // Only players pass; the console and any other non-player sender go to the final else.
        if(sender instanceof Player) {
            Player player = (Player)sender;
            // One permission node covers changing your own mode and another player's; the node
            // name is read with getConfig().getString rather than getConfigString.
            if(player.hasPermission(Main.getInstance().getConfig().getString("Options.GameModeCommand.Permission"))) {
                // With no argument, only the syntax message is sent and nothing changes.
                if(args.length == 0) {
                    player.sendMessage(Main.getConfigString("Options.GameModeCommand.Syntax").replace("%prefix", Main.getConfigString("Options.Prefix")));
                } else if(args.length == 1) {
                    // These are separate ifs, but the values differ, so at most one runs. Any
                    // other argument changes nothing and sends nothing. On digits,
                    // equalsIgnoreCase acts like equals.
                    if(args[0].equalsIgnoreCase("0")) {
                        // setGameMode runs whether or not the message toggle is on, and the toggle
                        // only controls the reply. For example, argument 0 with
                        // SendMessageOnChangeGamemodeSelf false switches the player to survival
                        // silently.
                        player.setGameMode(GameMode.SURVIVAL);
                        if(Main.getInstance().getConfig().getBoolean("Options.GameModeCommand.SendMessageOnChangeGamemodeSelf")) {
                            // %gamemode is filled from a per-mode display name in the config, not
                            // from the GameMode enum.
                            player.sendMessage(Main.getConfigString("Options.GameModeCommand.Gamemode0Self").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%gamemode", Main.getConfigString("Options.GameModeCommand.Survival")));
                        }
                    }
                    // Each mode uses its own message key, Gamemode1Self here, but shares the
                    // single Self toggle with the other three modes.
                    if(args[0].equalsIgnoreCase("1")) {
                        player.setGameMode(GameMode.CREATIVE);
                        if(Main.getInstance().getConfig().getBoolean("Options.GameModeCommand.SendMessageOnChangeGamemodeSelf")) {
                            player.sendMessage(Main.getConfigString("Options.GameModeCommand.Gamemode1Self").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%gamemode", Main.getConfigString("Options.GameModeCommand.Creative")));
                        }
                    }
                    if(args[0].equalsIgnoreCase("2")) {
                        player.setGameMode(GameMode.ADVENTURE);
                        if(Main.getInstance().getConfig().getBoolean("Options.GameModeCommand.SendMessageOnChangeGamemodeSelf")) {
                            player.sendMessage(Main.getConfigString("Options.GameModeCommand.Gamemode2Self").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%gamemode", Main.getConfigString("Options.GameModeCommand.Adventure")));
                        }
                    }
                    // No check compares against the current mode, so asking for the mode the
                    // player already has still sends the message.
                    if(args[0].equalsIgnoreCase("3")) {
                        player.setGameMode(GameMode.SPECTATOR);
                        if(Main.getInstance().getConfig().getBoolean("Options.GameModeCommand.SendMessageOnChangeGamemodeSelf")) {
                            player.sendMessage(Main.getConfigString("Options.GameModeCommand.Gamemode3Self").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%gamemode", Main.getConfigString("Options.GameModeCommand.Spectator")));
                        }
                    }
                } else if(args.length == 2) {
                    // The mode comes first and the player name second. For example, arguments "1"
                    // and a name make that player creative.
                    Player target = Bukkit.getPlayer(args[1]);
                    // The name is resolved before the mode is checked. An unknown name gives
                    // PlayerNotOnline even when the mode argument is also invalid, while a found
                    // target with a mode other than 0 to 3 gets no change and no reply.
                    if(target != null) {
                        if(args[0].equalsIgnoreCase("0")) {
                            target.setGameMode(GameMode.SURVIVAL);
                            // Changes to another player have their own toggle,
                            // SendMessageOnChangeGamemodeOther, independent of the Self one; only
                            // the sender is told, and the target gets no message.
                            if(Main.getInstance().getConfig().getBoolean("Options.GameModeCommand.SendMessageOnChangeGamemodeOther")) {
                                // %player is the target's name as Bukkit resolved it, which may
                                // differ from the typed argument.
                                player.sendMessage(Main.getConfigString("Options.GameModeCommand.Gamemode0Other").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%gamemode", Main.getConfigString("Options.GameModeCommand.Survival")).replace("%player", target.getName()));
                            }
                        }
                        if(args[0].equalsIgnoreCase("1")) {
                            target.setGameMode(GameMode.CREATIVE);
                            if(Main.getInstance().getConfig().getBoolean("Options.GameModeCommand.SendMessageOnChangeGamemodeOther")) {
                                player.sendMessage(Main.getConfigString("Options.GameModeCommand.Gamemode1Other").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%gamemode", Main.getConfigString("Options.GameModeCommand.Creative")).replace("%player", target.getName()));
                            }
                        }
                        if(args[0].equalsIgnoreCase("2")) {
                            target.setGameMode(GameMode.ADVENTURE);
                            if(Main.getInstance().getConfig().getBoolean("Options.GameModeCommand.SendMessageOnChangeGamemodeOther")) {
                                player.sendMessage(Main.getConfigString("Options.GameModeCommand.Gamemode2Other").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%gamemode", Main.getConfigString("Options.GameModeCommand.Adventure")).replace("%player", target.getName()));
                            }
                        }
                        if(args[0].equalsIgnoreCase("3")) {
                            target.setGameMode(GameMode.SPECTATOR);
                            if(Main.getInstance().getConfig().getBoolean("Options.GameModeCommand.SendMessageOnChangeGamemodeOther")) {
                                player.sendMessage(Main.getConfigString("Options.GameModeCommand.Gamemode3Other").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%gamemode", Main.getConfigString("Options.GameModeCommand.Spectator")).replace("%player", target.getName()));
                            }
                        }
                    } else {
                        // Here args[1], not args[0], is echoed into %player exactly as typed.
                        player.sendMessage(Main.getConfigString("Options.PlayerNotOnline").replace("%prefix", Main.getConfigString("Options.Prefix")).replace("%player", args[1]));
                    }
                } else {
                    // Sent for three or more arguments.
                    player.sendMessage(Main.getConfigString("Options.GameModeCommand.ToFewArguments").replace("%prefix", Main.getConfigString("Options.Prefix")));
                }
            } else {
                // Players without the node get NoPerm, and the arguments are never looked at.
                player.sendMessage(Main.getConfigString("Options.NoPerm").replace("%prefix", Main.getConfigString("Options.Prefix")));
            }
        } else {
            // The NotPlayer text is sent as stored, with no placeholders filled.
            Bukkit.getConsoleSender().sendMessage(Main.getConfigString("Options.NotPlayer"));
        }
        return true;
    }

}
