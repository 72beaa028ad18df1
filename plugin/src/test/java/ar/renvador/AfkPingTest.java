/*
 * Checks /afk and /ping through the PluginTest base, with Alex as an operator and Sam as a plain
 * player. Each test runs scripted lines and compares the returned transcript with the default
 * config texts after & has become §. In that transcript every message is tagged with its receiver.
 */
package ar.renvador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AfkPingTest extends PluginTest {

    @BeforeEach
    void startWithTwoPlayers() throws Exception {
        start();
        // The number after each name is the ping that /ping later reports: 42 for Alex and 7 for
        // Sam.
        run("join Alex 42", "op Alex", "join Sam 7");
    }

    @Test
    void afkMarksAndClearsTheSenderThenAnotherPlayer() throws Exception {
        String set = run("Alex /afk");
        assertTrue(set.contains("[Alex] " + PREFIX + " §7You are now §bAFK§7."), set);
        for (String receiver : new String[] {"Alex", "Sam", "console"}) {
            assertTrue(set.contains("[" + receiver + "] " + PREFIX + " §eAlex §7is now §bAFK§7."), set);
        }
        // With MySQL off, AFK names are stored as a list in config.yml. The file gains a "- Alex"
        // entry here and loses it after the second /afk.
        assertTrue(config().contains("- Alex"), config());

        String unset = run("Alex /afk");
        assertTrue(unset.contains("[Alex] " + PREFIX + " §7You are no longer §bAFK§7."), unset);
        assertTrue(unset.contains("[Sam] " + PREFIX + " §eAlex §7is no longer §bAFK§7."), unset);
        assertFalse(config().contains("- Alex"), config());

        // Lowercase "sam" still finds Sam, so the target lookup ignores case.
        String other = run("Alex /afk sam");
        assertTrue(other.contains("[Alex] " + PREFIX + " §eSam §7is now §bAFK§7."), other);
        assertTrue(other.contains("[console] " + PREFIX + " §eAlex §7has set §eSam §bAFK§7."), other);
        assertTrue(config().contains("- Sam"), config());

        String back = run("Alex /afk Sam");
        assertTrue(back.contains("[Alex] " + PREFIX + " §eSam §7is no longer §bAFK§7."), back);
        assertTrue(back.contains("[Sam] " + PREFIX + " §eAlex §7has set §eSam §7back from §bAFK§7."), back);
        assertFalse(config().contains("- Sam"), config());
    }

    @Test
    void pingShowsTheServersFigureForSelfOrAnotherPlayer() {
        assertEquals("[Alex] " + PREFIX + " §7Your ping is §b42§7ms.\n", run("Alex /ping"));
        assertEquals("[Alex] " + PREFIX + " §7The ping of §eSam §7is §b7§7ms.\n", run("Alex /ping Sam"));
    }

    @Test
    void afkAndPingRefuseAMissingPlayerTooManyArgumentsAndNoPermission() {
        String notOnline = "[Alex] " + PREFIX + " §cNobody §7is not online!\n";
        // An unknown target gets PlayerNotOnline with the typed name, for both commands.
        assertEquals(notOnline + notOnline, run("Alex /afk Nobody", "Alex /ping Nobody"));
        assertEquals("[Alex] " + PREFIX + " §7Use: §b/afk §7or §b/afk §7<player>\n"
                + "[Alex] " + PREFIX + " §7Use: §b/ping §7or §b/ping §7<player>\n", run("Alex /afk a b", "Alex /ping a b"));
        String noPerm = "[Sam] " + PREFIX + " §cYou do not have permissions!\n";
        assertEquals(noPerm + noPerm, run("Sam /afk", "Sam /ping"));
    }
}
