// Stand-in for the CoinsAPI plugin's API, not the real plugin: a balance per player UUID, kept
// while the server runs.
package de.NeonnBukkit.CoinsAPI.API;

import java.util.HashMap;
import java.util.Map;

public class CoinsAPI {

    private static final Map<String, Integer> COINS = new HashMap<>();

    public static synchronized void addCoins(String uuid, int amount) {
        COINS.put(uuid, getCoins(uuid) + amount);
    }

    public static synchronized int getCoins(String uuid) {
        Integer coins = COINS.get(uuid);
        return coins == null ? 0 : coins;
    }
}
