package xyz.pelrovik.play.tests;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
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

    String run(String... lines) throws Exception {
        return runWith(UNREACHABLE, lines);
    }

    /** Runs the console lines with the update API at that base; returns all the server printed. */
    String runWith(String spigotApi, String... lines) throws Exception {
        Process server = new ProcessBuilder(java(), "-Dspigot.api=" + spigotApi, "-jar", ROOT.resolve(SERVER).toString())
                .directory(dir.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = server.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(server.waitFor(60, TimeUnit.SECONDS), out);
        return out;
    }

    /** Starts the update API stand-in answering from "id=version" lines; returns its base address. */
    static Process updateApi(String versions) throws IOException {
        Path file = Files.createTempFile("versions", ".properties");
        Files.writeString(file, versions);
        return new ProcessBuilder(java(), "-cp", ROOT.resolve(SERVER).toString(), "standin.UpdateApi", "0", file.toString())
                .redirectErrorStream(true).start();
    }

    static String baseOf(Process updateApi) throws IOException {
        String line = new BufferedReader(new InputStreamReader(updateApi.getInputStream())).readLine();
        return line.substring(line.indexOf("http://"));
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
