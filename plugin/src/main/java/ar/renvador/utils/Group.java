/*
 * Holds one rank's name, tag id, prefix, chat display text, suffix and permission. Constructing a
 * Group appends it to the list returned by Main's getGroups, so each new instance registers
 * itself, and nothing here removes it again.
 */
package ar.renvador.utils;

import ar.renvador.main.Main;

public class Group {

    private String name;
    private int TagId;
    private String Prefix, Chat , Suffix;
    private String Permission;

    public Group(String name, int TagId,String Prefix, String Display, String Suffix, String Permission) {
        this.name = name;
        this.TagId = TagId;
        this.Prefix = Prefix;
        // The Display argument is stored in Chat, and getDisplay returns it.
        this.Chat = Display;
        this.Suffix = Suffix;
        this.Permission = Permission;
        Main.getInstance().getGroups().add(this);
    }

    public String getPermission() {
        return Permission;
    }

    public int getTagId() {
        return TagId;
    }

    public String getName() {
        return name;
    }

    public String getDisplay() {
        return Chat;
    }

    public String getPrefix() {
        return Prefix;
    }

    public String getSuffix() {
        return Suffix;
    }
}
