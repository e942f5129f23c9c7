/*
 * Drives the built FirstJoinMessage jar through console scripts and checks the welcome chat lines
 * and title sent on a player's first join. It also checks the switches that turn them off and the
 * help, test and reload commands.
 */
package xyz.pelrovik.play.tests;

import static xyz.pelrovik.play.tests.ServerRun.has;
import static xyz.pelrovik.play.tests.ServerRun.lacks;

import org.junit.jupiter.api.Test;

class FirstJoinMessageTest {
    private static final String JAR = "FirstJoinMessage/target/FirstJoinMessage.jar";

    @Test
    void firstJoinGetsTheMessageThenTheTitleWithMetricsInPlace() throws Exception {
        ServerRun server = new ServerRun(JAR);
        // Each look line prints "[look] AIR" and so marks a tick count in the output. The chat
        // lines come at tick 60 and the title at tick 80, and not a tick sooner.
        String out = server.run("join Steve", "tick 59", "look 0 0 0", "tick 1", "tick 19", "look 0 0 0", "tick 1",
                "quit Steve", "join Steve", "tick 100");
        has(out, "> tick 59\n> look 0 0 0\n[look] AIR\n> tick 1\n[to Steve] &aWelcome to the server, have fun!\n"
                + "[to Steve] &7Type &b/help &7to get started.\n[INFO] Steve was sent the FirstJoinMessage welcome message.",
                "> tick 19\n> look 0 0 0\n[look] AIR\n> tick 1\n[title to Steve] &6Welcome! | &eEnjoy your stay");
        // The rejoin gets neither the chat lines nor the title.
        lacks(out.substring(out.lastIndexOf("> join Steve")), "[to Steve]", "[title to Steve]");
        lacks(out, "SEVERE", "Exception");
        // The bStats config is written under plugins with sending disabled.
        has(server.read("plugins/bStats/config.yml"), "enabled: false", "serverUuid:");
    }

    @Test
    void nothingWhenSwitchedOff() throws Exception {
        String out = new ServerRun(JAR).file("plugins/FirstJoinMessage/config.yml", "chatEnabled: false\ntitleEnabled: false\n")
                .run("join Steve", "tick 200");
        lacks(out, "[to Steve]", "[title to Steve]");
    }

    @Test
    void commandsByPermission() throws Exception {
        ServerRun server = new ServerRun(JAR);
        // Alex, without fjm permissions, gets the help from /fjm and refusals from the other
        // commands. After Steve's /fjmreload, the edited chat text reaches Bob, who is joining for
        // the first time, by tick 60.
        String out = server.run("join Steve", "join Alex", "perm Steve fjm.welcometest", "perm Steve fjm.reload",
                "chat Alex /fjm", "chat Alex /fjmreload", "chat Alex /fjm-message", "chat Alex /fjm-title",
                "chat Steve /fjm-message", "chat Steve /fjm-title",
                server.edit("plugins/FirstJoinMessage/config.yml", "chatJoinMessageText:\n- '&bHello there'\n"),
                "chat Steve /fjmreload", "join Bob", "tick 60");
        has(out, "[to Alex] &a/fjm-title &2|&a Tests the Title Join Message.",
                "[to Alex] &4You do not have permission to do this command\n[to Alex] /fjmreload",
                "[to Alex] &4You do not have permission to do this.\n> chat Alex /fjm-title\n[to Alex] &4You do not have",
                "[to Steve] &7Type &b/help &7to get started.", "[title to Steve] &6Welcome! | &eEnjoy your stay",
                "[to Steve] &b[&2FirstJoinMessage&b]&a Reloaded.", "[to Bob] &bHello there");
    }
}
