/*
 * Declares an empty class with no members and no command behavior.
 */
package ar.renvador.commands;

public class ConsoleCommand {
}
