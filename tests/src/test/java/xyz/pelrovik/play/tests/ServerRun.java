package xyz.pelrovik.play.tests;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * Runs the stand-in server as a user does: its jar, a fresh folder as working directory, the built jars in
 * plugins/ and console lines on standard input.
 */
final class ServerRun {
    static final Path ROOT = Paths.get(System.getProperty("project.root", ".."));
    static final String SERVER = "stubs/bukkit/target/server.jar";
    static final String VAULT = "stubs/vault/target/Vault.jar";
    static final String ESSENTIALS = "stubs/essentials/target/Essentials.jar";
    /** Nothing listens here, so an update check fails at once. */
    static final String UNREACHABLE = "http://127.0.0.1:9";

    final Path dir;

    ServerRun(String... jars) throws IOException {
        dir = Files.createTempDirectory("server");
        Files.createDirectories(dir.resolve("plugins"));
        for (String jar : jars) {
            Files.copy(ROOT.resolve(jar), dir.resolve("plugins").resolve(Paths.get(jar).getFileName()));
        }
    }

    ServerRun file(String path, String text) throws IOException {
        Files.createDirectories(dir.resolve(path).getParent());
        Files.writeString(dir.resolve(path), text);
        return this;
    }

    String read(String path) throws IOException {
        return Files.readString(dir.resolve(path));
    }

    /** Something done between console lines, once the server has run all before it. */
    interface Step {
        void run() throws Exception;
    }

    /** A step that writes the file while the server runs. */
    Step edit(String path, String text) {
        return () -> file(path, text);
    }

    String run(Object... steps) throws Exception {
        return runWith(UNREACHABLE, steps);
    }

    /** Runs console lines and steps with the update API at that base; returns all the server printed. */
    String runWith(String spigotApi, Object... steps) throws Exception {
        Process server = new ProcessBuilder(java(), "-Dspigot.api=" + spigotApi, "-jar", ROOT.resolve(SERVER).toString())
                .directory(dir.toFile()).redirectErrorStream(true).start();
        StringBuffer out = new StringBuffer();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(server.getInputStream(),
                StandardCharsets.UTF_8)).lines().forEach(line -> out.append(line).append('\n')));
        reader.start();
        try (Writer in = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8)) {
            int syncs = 0;
            for (Object step : steps) {
                if (step instanceof Step) {
                    in.write("tick 0\n");
                    in.flush();
                    syncs++;
                    for (long end = System.nanoTime() + 30_000_000_000L; out.toString().split("> tick 0\n", -1).length <= syncs
                            && System.nanoTime() < end; ) {
                        Thread.sleep(10);
                    }
                    ((Step) step).run();
                } else {
                    in.write(step + "\n");
                }
            }
        }
        assertTrue(server.waitFor(60, TimeUnit.SECONDS), out.toString());
        reader.join();
        return out.toString();
    }

    /** Runs the console lines with the update API stand-in answering that latest version for the resource. */
    String runWithUpdate(int resource, String latest, Object... steps) throws Exception {
        Path versions = Files.createTempFile(dir, "versions", ".properties");
        Files.writeString(versions, resource + "=" + latest + "\n");
        Process api = new ProcessBuilder(java(), "-cp", ROOT.resolve(SERVER).toString(), "standin.UpdateApi", "0",
                versions.toString()).redirectErrorStream(true).start();
        try {
            String line = new BufferedReader(new InputStreamReader(api.getInputStream())).readLine();
            return runWith(line.substring(line.indexOf("http://")), steps);
        } finally {
            api.destroy();
        }
    }

    static void has(String out, String... parts) {
        for (String part : parts) {
            assertTrue(out.contains(part), "missing «" + part + "» in:\n" + out);
        }
    }

    static void lacks(String out, String... parts) {
        for (String part : parts) {
            assertTrue(!out.contains(part), "unexpected «" + part + "» in:\n" + out);
        }
    }

    private static String java() {
        return Paths.get(System.getProperty("java.home"), "bin", "java").toString();
    }
}
