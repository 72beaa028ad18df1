/*
 * Shows each player's rank on name tags and in chat by placing players into scoreboard teams named
 * after their Group. updateNameTags looks up the player's Group in Main's player-to-group map. For
 * every online player, it adds the player to the group's team on that player's scoreboard, and
 * adds that player to their own group's team on the player's scoreboard, so both see each other's
 * rank. Config flags decide whether prefix, suffix, team membership and display name are applied.
 */
package ar.renvador.utils;

import ar.renvador.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;

public class NameTags {

    public void updateNameTags(Player player) {

        // This is null for a player without a group. The player is then added to no team, but the
        // other players are still added on the player's board.
        Group playerPermissionGroup = Main.getInstance().getPlayerGroup().get(player);

        initScoreboard(player);

        for (Player all : player.getServer().getOnlinePlayers()) {

            initScoreboard(all);

            if (playerPermissionGroup != null) {
                addTeamEntry(player, all, playerPermissionGroup);
            }

            Group targetPermissionGroup = Main.getInstance().getPlayerGroup().get(all);

            if(targetPermissionGroup != null) {
                addTeamEntry(all, player, targetPermissionGroup);
            }

        }
    }

    private void initScoreboard(Player all) {
        // Only a player with no scoreboard gets a new one; an existing board is reused as it is.
        if(all.getScoreboard() == null) {
            all.setScoreboard(all.getServer().getScoreboardManager().getNewScoreboard());
        }
    }

    private void addTeamEntry(Player target, Player all, Group permissionGroup) {
        // The team name is the tag id followed by the group name, so tag id 1 and name Admin give
        // the team "1Admin". Groups matching in both share one team.
        Team team = all.getScoreboard().getTeam(permissionGroup.getTagId()+permissionGroup.getName());
        if (team == null)
            team = all.getScoreboard().registerNewTeam(permissionGroup.getTagId() + permissionGroup.getName());

        // Each flag is read on every call, and a flag that is off skips its step.
        if(Main.getInstance().getConfig().getBoolean("Options.Ranks.EnablePrefix")) {
            team.setPrefix(ChatColor.translateAlternateColorCodes('&', permissionGroup.getPrefix()));
        }
        if(Main.getInstance().getConfig().getBoolean("Options.Ranks.EnableSuffix")) {
            team.setSuffix(ChatColor.translateAlternateColorCodes('&', permissionGroup.getSuffix()));
        }
        if(Main.getInstance().getConfig().getBoolean("Options.Ranks.EnableRanks")) {
            team.addEntry(target.getName());
        }
        if(Main.getInstance().getConfig().getBoolean("Options.Ranks.EnableChat")) {
            // The display name is the group's display text, with & color codes turned into Bukkit
            // codes, followed by the plain player name.
            target.setDisplayName(ChatColor.translateAlternateColorCodes('&', permissionGroup.getDisplay()) + target.getName());
        }

    }
}
