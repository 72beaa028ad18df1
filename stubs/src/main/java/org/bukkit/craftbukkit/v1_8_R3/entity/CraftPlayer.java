// Stand-in for CraftBukkit's player, not the real one: the stand-in server's online player, with
// the state a status line shows, and a handle whose ping is the figure given at join.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer implements Player {

    /** The server's own player entity; only its ping is kept. */
    public static class EntityPlayer {
        public int ping;
    }

    private final Server server;
    private final String name;
    private final boolean playedBefore;
    private final EntityPlayer handle = new EntityPlayer();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private int fireTicks;
    private String displayName;
    private Scoreboard scoreboard;

    public CraftPlayer(Server server, String name, int ping, boolean playedBefore, Location location) {
        this.server = server;
        this.name = name;
        this.displayName = name;
        this.handle.ping = ping;
        this.playedBefore = playedBefore;
        this.location = location;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The offline-mode UUID, the same at every join. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return server.hasPermission(this, permission);
    }

    @Override
    public Location getLocation() {
        return location.copy();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location destination) {
        // Always returns true and fires no event, whereas CraftBukkit can refuse, for example for
        // a dead player.
        location = destination.copy();
        return true;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // Any value is accepted, unlike CraftBukkit, which throws for health outside zero to the
        // maximum.
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int level) {
        foodLevel = level;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    @Override
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
