/*
 * Wraps one static JDBC connection to a MySQL server, built from host, port, database, user and
 * password read from the config. connect opens it, update runs statements, getResult runs queries
 * and disconnect closes it. Successes and failures are reported as console messages rather than
 * thrown. All state is static and shared by every caller, so connect must have succeeded before
 * update or getResult is used.
 */
package ar.renvador.utils;

import ar.renvador.main.Main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;

public class MySQL {

    /**
     * Static fields are read once, when this class is first used. Main must already be enabled,
     * and later config changes are not picked up. Main gives each of these keys a default.
     */
    public static String host = Main.getConfigString("MySQL.Host");
    public static String database = Main.getConfigString("MySQL.Database");
    public static int port = Main.getInstance().getConfig().getInt("MySQL.Port");
    public static String password = Main.getConfigString("MySQL.Passwort");
    public static String user = Main.getConfigString("MySQL.User");

    /**
     * The single shared connection. It stays null until connect succeeds.
     */
    public static Connection connection;

    /**
     * Declared void, so this is an instance method, not a constructor. Calling it on any instance
     * overwrites the shared static settings that the next connect uses.
     */
    public void MySQL(String host, String database, int port, String password, String user){
        MySQL.host = host;
        MySQL.database = database;
        MySQL.port = port;
        MySQL.password = password;
        MySQL.user = user;
    }

    /**
     * Opens a connection only while none is stored. If getConnection throws, the field keeps its
     * previous value, so after a first failed attempt isConnected stays false.
     */
    public static void connect()  {
        if(!isConnected()){
            try {
                connection = DriverManager.getConnection("jdbc:mysql://" + getHost() + ":" + getPort() + "/" + getDatabase() + "?autoReconnect=true", getUser(), getPassword());
                Bukkit.getConsoleSender().sendMessage("§7Die Verbindung zum §cMySQL§8-§cServer §7wurde §ahergestellt§8.");
            } catch (SQLException e) {
                Bukkit.getConsoleSender().sendMessage("§7Das Verbinden zum §cMySQL§8-§cServer §7ist §cfehlgeschlagen§8. §cFehler§8: §3"+e.getMessage());
            }
        }

    }

    /**
     * True once connect has stored a Connection. It does not check that the connection is still
     * open, and disconnect does not reset the field.
     */
    public static Boolean isConnected(){

        return connection == null ? false : true ;

    }

    /**
     * Runs qry exactly as given. A call with only a query string resolves to this overload rather
     * than the varargs one. With a null connection, prepareStatement throws a NullPointerException
     * that the SQLException catch does not handle, which is why Manager checks isConnected first.
     */
    public static void update( String qry){
        try (PreparedStatement preparedStatement = connection.prepareStatement(qry)) {
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            Bukkit.getConsoleSender().sendMessage("§7Das Ausfuehren eines SQL-Befehls zum §cMySQL§8-§cServer §7ist §cfehlgeschlagen§8. §cFehler§8: §3"+e.getMessage());
        }
    }

    // Runs an update with the given values bound to the '?' placeholders
    public static void update(String qry, String... params){
        try (PreparedStatement preparedStatement = connection.prepareStatement(qry)) {
            // JDBC placeholders count from 1, so params[0] fills the first '?'. For example,
            // update("DELETE FROM t WHERE AFKPlayers=?", "abc") calls setString(1, "abc").
            for (int i = 0; i < params.length; i++) {
                preparedStatement.setString(i + 1, params[i]);
            }
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            Bukkit.getConsoleSender().sendMessage("§7Das Ausfuehren eines SQL-Befehls zum §cMySQL§8-§cServer §7ist §cfehlgeschlagen§8. §cFehler§8: §3"+e.getMessage());
        }
    }


    /**
     * Returns null when the query fails. The returned ResultSet belongs to the caller; closing it
     * closes the statement too.
     */
    public static ResultSet getResult(String qry) {
        try {
            PreparedStatement preparedStatement = connection.prepareStatement(qry);
            // This method keeps no reference to the statement, so closeOnCompletion is what lets
            // it be closed once the caller closes the result set.
            preparedStatement.closeOnCompletion();
            return preparedStatement.executeQuery();
        } catch (SQLException e){
            Bukkit.getConsoleSender().sendMessage("§7Das Result-Senden zum §cMySQL§8-§cServer §7ist §cfehlgeschlagen§8. §cFehler§8: §3"+e.getMessage());
        }
        return null;
    }

    // Runs a query with the given values bound to the '?' placeholders
    public static ResultSet getResult(String qry, String... params) {
        try {
            PreparedStatement preparedStatement = connection.prepareStatement(qry);
            // Same 1-based binding as in update: each value fills the '?' at its position plus
            // one.
            for (int i = 0; i < params.length; i++) {
                preparedStatement.setString(i + 1, params[i]);
            }
            preparedStatement.closeOnCompletion();
            return preparedStatement.executeQuery();
        } catch (SQLException e){
            Bukkit.getConsoleSender().sendMessage("§7Das Result-Senden zum §cMySQL§8-§cServer §7ist §cfehlgeschlagen§8. §cFehler§8: §3"+e.getMessage());
        }
        return null;
    }

    /**
     * Closes the connection but leaves the field set, so isConnected still returns true
     * afterwards.
     */
    public static void disconnect(){
        if(isConnected()){
            try {
                connection.close();
                Bukkit.getConsoleSender().sendMessage("§7Die Verbindung zum §cMySQL§8-§cServer §7wurde §cgetrennt§8.");
            } catch (SQLException e){
                Bukkit.getConsoleSender().sendMessage("§7Das trennen zum §cMySQL§8-§cServer §7ist §cfehlgeschlagen§8. §cFehler§8: §3"+e.getMessage());
            }
        }
    }

    public static String getHost() {
        return host;
    }

    public static String getDatabase() {
        return database;
    }

    public static int getPort() {
        return port;
    }

    public static String getPassword() {
        return password;
    }

    public static String getUser() {
        return user;
    }
}
