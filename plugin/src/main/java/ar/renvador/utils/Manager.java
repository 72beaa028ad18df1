/*
 * Keeps a global mute flag and a per-player AFK list in two MySQL tables whose names come from the
 * plugin config, using MySQL's update and getResult. Each setter deletes the matching rows and
 * inserts a fresh one only when state is true, so after a call at most one matching row remains.
 * Each getter reports whether such a row exists. While MySQL has no connection the setters do
 * nothing and the getters return false, so MySQL.connect must run first.
 */
package ar.renvador.utils;

import ar.renvador.main.Main;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Manager {

    /**
     * state is written as text, so true is stored as the string 'true'. That matches the
     * muted='true' filter used by the delete and by isGlobalMuted(true). Calling with false only
     * clears the rows.
     */
    public static void setMuted(boolean state) {
        if (MySQL.isConnected()) {
            MySQL.update("DELETE FROM " + Main.getInstance().getConfig().getString("MySQL.TableNames.GlobalMute") + " WHERE muted=" + "'true'");
            if (state) {
                MySQL.update("INSERT INTO " + Main.getInstance().getConfig().getString("MySQL.TableNames.GlobalMute") + " (muted) VALUES ('" + state + "')");
            }
        }
    }

    /**
     * True only if a row exists whose muted column equals the text of state. Returns false when
     * not connected or when the query fails. The result set, and with it its statement, is closed.
     */
    public static boolean isGlobalMuted(boolean state) {
        if (MySQL.isConnected()) {
            try (ResultSet rs = MySQL.getResult("SELECT * FROM " + Main.getInstance().getConfig().getString("MySQL.TableNames.GlobalMute") + " WHERE muted = '" + state + "'")) {
                // getResult returns null when the query fails, and try-with-resources skips
                // closing a null resource, so this null check is what turns a failed query into
                // false.
                if ((rs != null) && (rs.next()) &&
                        (rs.getString("muted") != null)) {
                    return true;
                }
                return false;
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    public static void setAFK(String user, boolean state) {

        if (MySQL.isConnected()) {

            // user is bound through the '?' placeholder, while the table name cannot be bound and
            // is joined into the SQL text.
            MySQL.update("DELETE FROM " + Main.getInstance().getConfig().getString("MySQL.TableNames.AFK") + " WHERE AFKPlayers=?", user);
            if (state) {
                MySQL.update("INSERT INTO "+ Main.getInstance().getConfig().getString("MySQL.TableNames.AFK") +" (AFKPlayers) VALUES (?)", user);

            }
        }

    }

    /**
     * Works like isGlobalMuted, but for one user. It returns false on no connection, a null result
     * set or an SQLException.
     */
    public static boolean isPlayerAFK(String user) {

        if (MySQL.isConnected()) {
            try (ResultSet rs = MySQL.getResult("SELECT * FROM " + Main.getInstance().getConfig().getString("MySQL.TableNames.AFK") + " WHERE AFKPlayers = ?", user)) {
                if ((rs != null) && (rs.next()) &&
                        (rs.getString("AFKPlayers") != null)) {
                    return true;
                }
                return false;
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
}
