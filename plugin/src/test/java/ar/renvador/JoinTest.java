/*
 * Checks what the plugin does as players join, quit or use /spawn: the coins given on a join and
 * on a first join, the welcome, join and quit lines, and teleports to a saved spawn. Each test
 * starts with Alex joined and made op, then uses restartWith to edit config.yml and switch a
 * feature on before further players join.
 */
package ar.renvador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JoinTest extends PluginTest {

    @BeforeEach
    void startWithAnOp() throws Exception {
        start();
        run("join Alex 42", "op Alex");
    }

    @Test
    void aJoinAddsTheCoinsAndTheWelcomeLinesCarryTheBalanceAndTheName() throws Exception {
        // With coins for joining on, the amount is 10, so the welcome right after the gift reads
        // 10; the balance survives the quit, and the rejoin adds 10 more, giving 20.
        restartWith("GiveCoinsOnJoin: false", "GiveCoinsOnJoin: true");
        String first = run("join Coiner 1");
        assertTrue(first.contains("[Coiner] " + PREFIX + " §7You got §e10 §7coins for joining.\n[Coiner] §7\n"
                + "[Coiner] " + PREFIX + " §7Welcome §eCoiner§7! You have §e10 §7coins.\n[Coiner] §7\n"), first);
        assertTrue(run("quit Coiner", "join Coiner 1").contains("[Coiner] " + PREFIX + " §7Welcome §eCoiner§7! You have §e20 §7coins."));

        // Removing the CoinsToGiveOnJoin line leaves the amount unset, and the join message then
        // reports 0 coins.
        restartWith("CoinsToGiveOnJoin: 10", "");
        assertTrue(run("join Coiner 1").contains("[Coiner] " + PREFIX + " §7You got §e0 §7coins for joining."));
    }

    @Test
    void aJoinWithASavedSpawnLandsThere() throws Exception {
        // Both teleports are on, but no spawn is saved yet, so Newbie stays at the default join
        // point of 0 64 0 in world.
        restartWith("TeleportOnJoinToSpawn: false", "TeleportOnJoinToSpawn: true", "TeleportOnFirstJoinToSpawn: false", "TeleportOnFirstJoinToSpawn: true");
        assertTrue(run("join Alex 42", "join Newbie 1", "status Newbie").contains("status Newbie: world 0.0 64.0 0.0 "));
        run("op Alex", "move Alex 5 80 6 world_nether 45 -10", "Alex /setspawn");
        // With no replacements this only stops and starts the server, so the spawn saved by
        // /setspawn must outlast the restart to be used on Alex's next join.
        restartWith();
        String joined = run("join Alex 42", "status Alex");
        assertTrue(joined.contains("status Alex: world_nether 5.0 80.0 6.0 yaw 45.0 pitch -10.0,"), joined);
    }

    @Test
    void onlyAFirstJoinGetsTheFirstJoinCoinsAndMessage() throws Exception {
        run("Alex /setspawn");
        // Newbie has not joined before, so this join counts as a first one; the later rejoin must
        // give only the plain welcome.
        restartWith("TeleportOnFirstJoinToSpawn: false", "TeleportOnFirstJoinToSpawn: true");
        String first = run("join Newbie 1");
        assertTrue(first.contains("[Newbie] " + PREFIX + " §7You got §e100 §7coins for your first join."), first);

        String again = run("quit Newbie", "join Newbie 1", "join Alex 42");
        assertTrue(again.contains("[Newbie] " + PREFIX + " §7Welcome §eNewbie§7! You have §e100 §7coins."), again);
        assertFalse(again.contains("first join"), again);
    }

    @Test
    void joinAndQuitLinesReachEveryPlayer() {
        String lines = run("join Sam 7", "quit Sam");
        for (String receiver : new String[] {"Alex", "Sam", "console"}) {
            assertTrue(lines.contains("[" + receiver + "] " + PREFIX + " §eSam §7joined the server."), lines);
        }
        assertTrue(lines.contains("[Alex] " + PREFIX + " §eSam §7left the server."), lines);
        assertTrue(lines.contains("[console] " + PREFIX + " §eSam §7left the server."), lines);
    }

    @Test
    void spawnWithNoSpawnSavedNotifies() {
        // assertEquals shows that /spawn prints nothing else here, in particular no teleport line.
        assertEquals("[Alex] " + PREFIX + " §cNo spawn is saved yet. Use §b/setspawn§c.\n", run("Alex /spawn"));
    }
}
