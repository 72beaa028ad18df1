package ar.renvador.commands;

public class SetSpawnCommand {
}
