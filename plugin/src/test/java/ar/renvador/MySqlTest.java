/*
 * Tests the plugin's MySQL-backed AFK and global mute features against a live database, and the
 * plain chat path with MySQL left off. Each test first drops both tables so no rows carry over,
 * then starts with Alex as op and Sam online. Where MySQL is wanted, restartWithMySql edits
 * config.yml to turn it on with the test database and an empty password. query reads the tables
 * directly, so a test can count the rows the plugin wrote.
 */
package ar.renvador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Needs the MariaDB (or MySQL) server on localhost:3306, user root with no password, database test. */
class MySqlTest extends PluginTest {

    @BeforeEach
    void startWithTwoPlayers() throws Exception {
        // The drop comes before start, so any tables seen later were made by the plugin; IF EXISTS
        // keeps a run on an empty database from failing.
        query("DROP TABLE IF EXISTS AFKPlayers, GlobalMute");
        start();
        run("join Alex 42", "op Alex", "join Sam 7");
    }

    void restartWithMySql() throws Exception {
        // The replacements go in pairs; the quoted empty string in YAML matches the root login
        // with no password that query uses.
        restartWith("Enabled: false", "Enabled: true", "Database: minecraft", "Database: test", "Passwort: password", "Passwort: ''");
        // A restart builds a new Server with no one online and no ops, so both players join again
        // and Alex is made op once more.
        run("join Alex 42", "op Alex", "join Sam 7");
    }

    /** Runs one statement; for a query, the number of rows it found. */
    static int query(String sql, String... params) throws SQLException {
        // Each call opens and closes its own connection through try-with-resources, so no state is
        // held between calls.
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "");
                PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                statement.setString(i + 1, params[i]);
            }
            // execute gives false when there is no result set, as for DROP, and that counts as 0
            // rows; for SELECT or SHOW, the rows are counted by stepping the cursor, so two
            // matching names give 2.
            if (!statement.execute()) {
                return 0;
            }
            int rows = 0;
            for (ResultSet result = statement.getResultSet(); result.next();) {
                rows++;
            }
            return rows;
        }
    }

    @Test
    void aStartWithMySqlConnectsAndCreatesTheTablesAndTheStopDisconnects() throws Exception {
        restartWithMySql();
        assertTrue(printed().contains("[console] §7Die Verbindung zum §cMySQL§8-§cServer §7wurde §ahergestellt§8."), printed());
        // SHOW TABLES LIKE gives one row per existing table, so a sum of 2 means both tables were
        // created.
        assertEquals(2, query("SHOW TABLES LIKE ?", "AFKPlayers") + query("SHOW TABLES LIKE ?", "GlobalMute"));
        assertTrue(run("stop").contains("[console] §7Die Verbindung zum §cMySQL§8-§cServer §7wurde §cgetrennt§8."));
    }

    @Test
    void afkTogglesTheRowsOfTheSenderAndAnotherPlayer() throws Exception {
        restartWithMySql();
        String set = run("Alex /afk", "Alex /afk Sam");
        assertTrue(set.contains("[Sam] " + PREFIX + " §eAlex §7is now §bAFK§7."), set);
        assertTrue(set.contains("[Alex] " + PREFIX + " §eSam §7is now §bAFK§7."), set);
        // The AFKPlayers column is matched against the two names, so 2 means one row for the
        // sender and one for the other player.
        assertEquals(2, query("SELECT * FROM AFKPlayers WHERE AFKPlayers IN ('Alex', 'Sam')"));

        String unset = run("Alex /afk", "Alex /afk Sam");
        assertTrue(unset.contains("[Alex] " + PREFIX + " §7You are no longer §bAFK§7."), unset);
        assertTrue(unset.contains("[Alex] " + PREFIX + " §eSam §7is no longer §bAFK§7."), unset);
        assertEquals(0, query("SELECT * FROM AFKPlayers"));
    }

    @Test
    void globalMuteBlocksChatWithoutTheBypassPermissionUntilItIsTurnedOff() throws Exception {
        restartWithMySql();
        String on = run("Alex /globalmute");
        assertTrue(on.contains("[Sam] " + PREFIX + " §eAlex §7has §cmuted §7the chat."), on);

        // assertEquals shows that the mute notice goes only to Sam and the message is not
        // broadcast.
        assertEquals("[Sam] " + PREFIX + " §cThe chat is muted.\n", run("Sam hello"));
        // Alex is op, and the stub server gives an op every permission, including the bypass.
        assertTrue(run("Alex hello").contains("[Sam] <Alex> hello"));

        String off = run("Alex /globalmute", "Sam hello again");
        assertTrue(off.contains("[Alex] " + PREFIX + " §eAlex §7has §aunmuted §7the chat."), off);
        assertTrue(off.contains("[Alex] <Sam> hello again"), off);
        // Sam is neither op nor granted any permission, so the toggle is refused.
        assertEquals("[Sam] " + PREFIX + " §cYou do not have permissions!\n", run("Sam /globalmute"));
    }

    @Test
    void withMissingTablesNoOneIsMutedOrAfk() throws Exception {
        restartWithMySql();
        // The tables are dropped after the plugin has connected, so its queries find none; run's
        // check for [error] lines also proves nothing failed.
        query("DROP TABLE AFKPlayers, GlobalMute");
        String missing = run("Sam hi", "Alex /afk");
        assertTrue(missing.contains("[Alex] <Sam> hi"), missing);
        assertTrue(missing.contains("[Alex] " + PREFIX + " §7You are now §bAFK§7."), missing);
    }

    public static class Canceller implements Listener {
        @EventHandler
        public void cancel(AsyncPlayerChatEvent event) {
            event.setCancelled(true);
        }
    }

    @Test
    void withMySqlOffChatGoesThroughUnlessAnotherPluginCancelsIt() {
        // MySQL stays off here, so the line reaches each online player in join order and then the
        // console, in the default format.
        assertEquals("[Alex] <Sam> hi\n[Sam] <Sam> hi\n[console] <Sam> hi\n", run("Sam hi"));
        // Chat copies the async event's cancel flag onto PlayerChatEvent, so this cancel stops the
        // broadcast and nothing is printed.
        Bukkit.getPluginManager().registerEvents(new Canceller(), null);
        assertEquals("", run("Sam hi"));
    }
}
