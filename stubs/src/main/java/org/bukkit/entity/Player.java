// Stand-in for Bukkit's Player, not the real one: the members the plugin calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender {

    UUID getUniqueId();

    boolean hasPlayedBefore();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    void setGameMode(GameMode mode);

    void setHealth(double health);

    void setFoodLevel(int level);

    void setFireTicks(int ticks);

    void setDisplayName(String name);

    Server getServer();

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);
}
