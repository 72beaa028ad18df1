// Stand-in for Bukkit's Scoreboard, not the real one: its teams by name.
package org.bukkit.scoreboard;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {

    private final Map<String, Team> teams = new LinkedHashMap<>();

    public Team getTeam(String name) {
        return teams.get(name);
    }

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        Team team = new Team(name);
        teams.put(name, team);
        return team;
    }

    public Collection<Team> getTeams() {
        // A live view of the map, unlike Bukkit, which returns a copy.
        return teams.values();
    }
}
