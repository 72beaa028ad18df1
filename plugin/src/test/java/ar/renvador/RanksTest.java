/*
 * Checks that with ranks, prefixes, suffixes and rank chat turned on in config.yml, each player is
 * put into a scoreboard team for their rank, and that the team prefix and suffix, the display name
 * and the chat format all follow it. Alex, as op, gets Admin, and Sam gets Player.
 */
package ar.renvador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RanksTest extends PluginTest {

    @Test
    void eachPlayerGetsTheFirstRankTheyHoldInNameTagsDisplayNameAndChat() throws Exception {
        start();
        restartWith("EnableRanks: false", "EnableRanks: true", "EnablePrefix: false", "EnablePrefix: true",
                "EnableSuffix: false", "EnableSuffix: true", "EnableChat: false", "EnableChat: true");
        run("op Alex", "join Alex 42", "join Sam 7");

        String tags = run("status Alex", "status Sam");
        assertTrue(tags.contains("display name §4Alex, teams 1Admin prefix '§4' suffix ' §7[Staff]'\n"), tags);
        assertTrue(tags.contains("display name §7Sam, teams 2Player prefix '§7' suffix ''\n"), tags);

        assertEquals("[Alex] §8[§4Admin§8] §4Alex §7[Staff]§8: §fhello\n[Sam] §8[§4Admin§8] §4Alex §7[Staff]§8: §fhello\n"
                + "[console] §8[§4Admin§8] §4Alex §7[Staff]§8: §fhello\n", run("Alex hello"));
        assertTrue(run("Sam 100% sure").contains("[Alex] §8[§7Player§8] §7Sam§8: §f100% sure\n"));
    }
}
