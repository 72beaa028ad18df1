package ar.renvador.listener;

import ar.renvador.main.Main;
import ar.renvador.utils.Group;
import ar.renvador.utils.Manager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;

/**
 * Builds the rank chat format and applies the global mute.
 */
public class ChatListener implements Listener{
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event){
		Player player = event.getPlayer();
		if (Main.getInstance().getConfig().getBoolean("Options.Ranks.EnableChat")){
		// Every chatting player needs a group entry while rank chat is enabled, because the
		// group's name, prefix, display and suffix all go into the format.
		Group permissionGroup = Main.getInstance().getPlayerGroup().get(player);
		// '%' in the message is doubled so it is not read as a format specifier
		event.setFormat(Main.getConfigString("Options.Ranks.ChatFormat").replace("%group", permissionGroup.getName()).replace("%player", player.getName()).replace("%prefix", permissionGroup.getPrefix()).replace("%chat", permissionGroup.getDisplay()).replace("%suffix", permissionGroup.getSuffix()).replace("%msg", event.getMessage().replace("%", "%%")));
		}
	}
	@EventHandler(ignoreCancelled = true)
	public void onChat(final PlayerChatEvent event) {
		// Muted chat is cancelled unless the sender holds the bypass permission, and the sender is
		// told why.
		if (Manager.isGlobalMuted(true)) {
			if (!event.getPlayer().hasPermission(Main.getInstance().getConfig().getString("Options.GlobalMuteCommand.BypassPermissionOnGlobalMute"))) {
				event.setCancelled(true);
				event.getPlayer().sendMessage(Main.getConfigString("Options.GlobalMuteCommand.MessageOnGlobalMuteIsEnabled").replace("%prefix", Main.getConfigString("Options.Prefix")));
			}
		}
		else {
			// When not muted, the event is explicitly uncancelled. ignoreCancelled keeps a chat that
			// an earlier listener cancelled from getting here, so that one stays cancelled.
			event.setCancelled(false);
		}
	}
}
