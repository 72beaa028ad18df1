// Stand-in for Bukkit's Team, not the real one: a prefix, a suffix and the names it holds.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {

    private final String name;
    private String prefix = "";
    private String suffix = "";
    private final Set<String> entries = new LinkedHashSet<>();

    Team(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void addEntry(String entry) {
        entries.add(entry);
    }

    public Set<String> getEntries() {
        return entries;
    }
}
