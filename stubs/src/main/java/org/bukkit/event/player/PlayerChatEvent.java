// Stand-in for Bukkit's PlayerChatEvent, not the real one: fired after AsyncPlayerChatEvent with
// its format and cancelled state. It shares that event's members; the stand-in's PluginManager
// hands an event only to handlers of its exact class, so neither reaches the other's handlers.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends AsyncPlayerChatEvent {

    public PlayerChatEvent(Player player, String message) {
        super(player, message);
    }
}
