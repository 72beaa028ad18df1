// Stand-in for Bukkit's ScoreboardManager, not the real one: one main scoreboard that every
// player starts with.
package org.bukkit.scoreboard;

public class ScoreboardManager {

    private final Scoreboard main = new Scoreboard();

    public Scoreboard getMainScoreboard() {
        return main;
    }

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
