package ar.renvador.commands;

public class SpawnCommand {
}
