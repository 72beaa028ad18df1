/*
 * Empty class with no members, and it implements no command executor interface.
 */
package ar.renvador.commands;

public class KickCommand {
}
