// Stand-in for Bukkit's CommandSender, not the real one.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    /** Refuses a null permission name, as a real server does. */
    boolean hasPermission(String name);

    String getName();
}
