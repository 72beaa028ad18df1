package ar.renvador;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plugin, as built into target/classes, on the stand-in server, through console lines. */
abstract class PluginTest {

    static final String PREFIX = "§7[§cSystem§7]";

    @TempDir
    File folder;
    private ByteArrayOutputStream output;
    private Server server;

    void start() throws IOException {
        output = new ByteArrayOutputStream();
        server = new Server(folder, new PrintStream(output, true, "UTF-8"));
        server.start(new File("target/classes"));
    }

    /** Stops the server, replaces each first text in config.yml with the second, and starts again. */
    void restartWith(String... replacements) throws IOException {
        server.stop();
        String config = config();
        for (int i = 0; i < replacements.length; i += 2) {
            config = config.replace(replacements[i], replacements[i + 1]);
        }
        Files.write(configFile().toPath(), config.getBytes(StandardCharsets.UTF_8));
        start();
    }

    /** Runs console lines and returns what they printed; no handler may fail, no command send its usage. */
    String run(String... lines) {
        int from = printed().length();
        for (String line : lines) {
            server.run(line);
        }
        String printed = printed().substring(from);
        assertFalse(printed.contains("[error]"), printed);
        assertFalse(printed.matches("(?s).*\\] /\\w+\n.*"), printed);
        return printed;
    }

    String printed() {
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    File configFile() {
        return new File(folder, "plugins/Renvador/config.yml");
    }

    String config() throws IOException {
        return new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
    }
}
