/*
 * Runs the remaining commands end to end against a started plugin, with operator Alex and plain
 * player Sam. The checks cover both the chat transcript and server state such as world time,
 * player status and the written config.yml. Some tests edit config.yml and restart, to show that
 * values from the file replace the defaults.
 */
package ar.renvador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

    @BeforeEach
    void startWithTwoPlayers() throws Exception {
        start();
        run("join Alex 42", "op Alex", "join Sam 7");
    }

    @Test
    void startWritesTheDefaultsAndAnEditedValueIsUsedAfterTheNextStart() throws Exception {
        // The version comes from plugin.yml. The two config lines show that the defaults were
        // written with their & codes still raw.
        assertTrue(printed().contains("[console] §7Version§8: §30.5"), printed());
        assertTrue(config().contains("Prefix: '&7[&cSystem&7]'"), config());
        assertTrue(config().contains("TimeToSet: 6000"), config());

        // config.yml now exists, so onEnable skips the default block and reads the edited 1000,
        // which /day applies to both worlds.
        restartWith("TimeToSet: 6000", "TimeToSet: 1000");
        run("join Alex 42", "op Alex");
        assertTrue(run("Alex /day", "time").contains("time world=1000 world_nether=1000"));
    }

    @Test
    void dayAndNightSetTheWorldTime() {
        String day = run("Alex /day", "time");
        assertTrue(day.contains("[Alex] " + PREFIX + " §7The time has been changed to §bDay§7!"), day);
        assertTrue(day.contains("time world=6000 world_nether=6000"), day);

        String night = run("Alex /night", "time");
        assertTrue(night.contains("[Alex] " + PREFIX + " §7The time has been changed to §bNight§7!"), night);
        assertTrue(night.contains("time world=20000 world_nether=20000"), night);
    }

    @Test
    void gmSetsTheGameModeOfSelfOrAnotherPlayer() {
        String self = run("Alex /gm 1", "status Alex");
        // "&b%gamemode" combined with the name "&bCreative" gives the doubled §b. The Other
        // message has no &b before %gamemode, so it shows a single §b.
        assertTrue(self.contains("[Alex] " + PREFIX + " §7Set the Gamemode to §b§bCreative§7."), self);
        assertTrue(self.contains(", CREATIVE,"), self);

        // "sa" resolves to Sam, so a leading part of a name is enough to find the target.
        String other = run("Alex /gm 3 sa", "status Sam");
        assertTrue(other.contains("[Alex] " + PREFIX + " §7Set the Gamemode to §bSpectator §7for §eSam§7."), other);
        assertTrue(other.contains(", SPECTATOR,"), other);

        // A bare /gm replies with the Syntax text ("Use:"). The too-many-arguments case below
        // expects the ToFewArguments text ("Use§8:").
        assertTrue(run("Alex /gm").contains("[Alex] " + PREFIX + " §7Use: §7/gamemode §8<§70 | 1 | 2 | 3§8>"));
    }

    @Test
    void healAndFeedSetTheConfiguredValuesForSelfOrAnotherPlayer() throws Exception {
        // Each pair replaces a default line with a new value before the restart, so the checks can
        // tell configured values apart from defaults.
        restartWith("SetHealthOnHeal: 20", "SetHealthOnHeal: 15", "SetHungerOnHeal: 20", "SetHungerOnHeal: 12",
                "SetFireTicksOnHeal: 0", "SetFireTicksOnHeal: 5", "SetHungerOnFeed: 20", "SetHungerOnFeed: 9");
        run("join Alex 42", "op Alex", "join Sam 7");

        String heal = run("Alex /heal", "Alex /heal Sam", "status Alex", "status Sam");
        assertTrue(heal.contains("[Alex] " + PREFIX + " §7You have been §bhealed§7."), heal);
        assertTrue(heal.contains("[Alex] " + PREFIX + " §7You have §ehealed §aSam §7."), heal);
        // Heal writes health, food and fire ticks together, while position and game mode stay as
        // they were at join.
        assertTrue(heal.contains("status Alex: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0, SURVIVAL, health 15.0, food 12, fire ticks 5"), heal);
        assertTrue(heal.contains("status Sam: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0, SURVIVAL, health 15.0, food 12, fire ticks 5"), heal);

        String feed = run("Alex /feed", "Alex /feed Sam", "status Alex", "status Sam");
        assertTrue(feed.contains("[Alex] " + PREFIX + " §7Your §bhunger §7has been satisfied."), feed);
        assertTrue(feed.contains("[Alex] " + PREFIX + " 7You have satisfied the §bHunger §7of §aSam §7."), feed);
        // Feed changes only food, so health stays at the 15 set by /heal.
        assertTrue(feed.contains("status Alex: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0, SURVIVAL, health 15.0, food 9"), feed);
        assertTrue(feed.contains("status Sam: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0, SURVIVAL, health 15.0, food 9"), feed);

        String missing = run("Alex /heal Nobody", "Alex /feed Nobody");
        assertTrue(missing.contains("[Alex] " + PREFIX + " §cNobody §7is not online!\n[Alex] " + PREFIX + " §cNobody §7is not online!"), missing);
    }

    @Test
    void discordForumAndStoreSendTheirLines() {
        String lines = run("Alex /discord", "Alex /forum", "Alex /store");
        assertTrue(lines.contains("[Alex] §7\n[Alex] " + PREFIX + " §7You can join our discord server with §bdiscord.gg/YourServer\n[Alex] §7\n"), lines);
        assertTrue(lines.contains("[Alex] " + PREFIX + " §7You can join our forums with §bforum.yourserver.net"), lines);
        assertTrue(lines.contains("[Alex] " + PREFIX + " §7You can join our store with §bstore.yourserver.net"), lines);
    }

    @Test
    void setSpawnSavesTheLocationAndSpawnTeleportsBack() throws Exception {
        // The arguments to move are x, y, z, world, yaw and pitch. The nether world and the
        // non-zero yaw and pitch show that all six keys are stored and read back.
        String set = run("move Alex 10.5 70 -5 world_nether 90 12.5", "Alex /setspawn");
        assertTrue(set.contains("[Alex] " + PREFIX + " §7SetSpawn §asuccessful§7."), set);
        assertTrue(config().contains("WorldName: world_nether"), config());
        assertTrue(config().contains("LocX: 10.5"), config());

        String back = run("move Alex 1 2 3 world", "Alex /spawn", "status Alex");
        assertTrue(back.contains("[Alex] " + PREFIX + " §7Teleported  to §bSpawn§7."), back);
        // Yaw 90 and pitch 12.5 come back exactly after being saved as floats and read back as
        // doubles.
        assertTrue(back.contains("status Alex: world_nether 10.5 70.0 -5.0 yaw 90.0 pitch 12.5,"), back);
    }

    @Test
    void commandsRefuseWithoutPermissionFromTheConsoleAndWithTooManyArguments() {
        String noPerm = "[Sam] " + PREFIX + " §cYou do not have permissions!\n";
        // Time stays 0 in both worlds, which confirms the refused /day changed nothing.
        assertEquals(noPerm + noPerm + noPerm + noPerm + "[server] time world=0 world_nether=0\n",
                run("Sam /day", "Sam /heal", "Sam /setspawn", "Sam /spawn", "time"));

        String console = run("/heal", "/spawn", "/store");
        // A sender that is not a player gets the NotPlayer text, which has no %prefix.
        assertEquals("[console] §7You must be a Player!\n[console] §7You must be a Player!\n[console] §7You must be a Player!\n", console);

        // Each reply is its command's own ToFewArguments text. /setspawn takes no argument at all,
        // so "here" is already one too many.
        String tooMany = run("Alex /heal a b", "Alex /feed a b", "Alex /gm 1 a b", "Alex /setspawn here");
        assertTrue(tooMany.contains("[Alex] " + PREFIX + " §7Correct usage: §e/heal §7or §e/heal §7<player>"), tooMany);
        assertTrue(tooMany.contains("[Alex] " + PREFIX + " §7Correct usage: §e/feed §7or §e/feed §7<player>"), tooMany);
        assertTrue(tooMany.contains("[Alex] " + PREFIX + " §7Use§8: §7/gamemode §8<§70 | 1 | 2 | 3§8>"), tooMany);
        assertTrue(tooMany.contains("[Alex] " + PREFIX + " §7Use: §b/setspawn"), tooMany);
    }
}
