// The stand-in server's start, not a real server's: it loads every jar in <folder>/plugins, then
// runs console lines from standard input, one action a line (see Server.run), until stop.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;

public class Main {

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "run");
        Server server = new Server(folder, System.out);
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        server.start(jars == null ? new File[0] : jars);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!server.run(line)) {
                    return;
                }
            } catch (RuntimeException e) {
                server.print("[server] cannot do '" + line + "': " + e.getMessage());
            }
        }
        server.stop();
    }
}
