/*
 * Drives the built DPlayerWarps jar, with Vault in most tests, through console scripts and checks
 * what players are told, where they are teleported and their files under PlayerDatabase. Each
 * player may own one warp, created where they stand. The warp can be moved, deleted, or made
 * private with a trusted list, and admins can move or delete other players' warps. Chat lines run
 * player commands, click lines press slots in the /pw menu, and permissions come from op or from
 * perm lines naming dpw nodes.
 */
package xyz.pelrovik.play.tests;

import static xyz.pelrovik.play.tests.ServerRun.has;
import static xyz.pelrovik.play.tests.ServerRun.lacks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class DPlayerWarpsTest {
    private static final String JAR = "DPlayerWarps/target/DPlayerWarps.jar";

    /**
     * Builds the path of a player's file from the name-based UUID of "OfflinePlayer:" plus the
     * name, so the same name always gives the same file.
     */
    private static String playerFile(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return "plugins/DPlayerWarps/PlayerDatabase/" + id + ".yml";
    }

    @Test
    void joinCreatesThePlayerFileOnce() throws Exception {
        ServerRun server = new ServerRun(JAR, ServerRun.VAULT);
        String out = server.run("join Steve", "quit Steve", "join Steve");
        has(server.read(playerFile("Steve")), "Name: Steve", "hasWarp: 'false'");
        has(out, "&aPlayer file &6Steve");
        // After the quit no new "Player file" line appears, so the rejoin reuses the file written
        // at the first join.
        lacks(out.substring(out.indexOf("quit Steve")), "Player file");
    }

    @Test
    void menuButtonsRunTheirCommands() throws Exception {
        // The op opens /pw and clicks slots 3, 7, 11, 1, 13, 15 and 5. The expected lines show a
        // warp created, moved after the tp and made private, then the warp, trust and untrust
        // usage texts, and finally the warp deleted.
        String out = new ServerRun(JAR, ServerRun.VAULT).run("join Steve", "op Steve", "chat Steve /pw", "click Steve 0",
                "click Steve 3", "tp Steve 4 70 4", "chat Steve /pw", "click Steve 7", "chat Steve /pw", "click Steve 11",
                "chat Steve /pw", "click Steve 1", "chat Steve /pw", "click Steve 13", "chat Steve /pw", "click Steve 15",
                "chat Steve /pw", "click Steve 5");
        has(out, "[inventory to Steve] &dPlayer &cWarps (18 slots)", "slot 1: COMPASS x1 \"&bTeleport To A Warp\"",
                "slot 15: INK_SACK:15 x1 \"&eUntrust Player\" [&7Takes a player off your trusted list.]",
                "Your warp has been created!", "warp has been moved", "You warp is now privated.",
                "Command Usage: &9/pw-warp <playername>", "Command Usage: &9/pw-trust <playername>",
                "Command Usage: &9/pw-untrust <playername>", "Your warp has been deleted.");
        // a click on an empty slot leaves the menu open
        has(out, "> click Steve 0\n> click Steve 3\n[inventory closed for Steve]");
    }

    @Test
    void createChargesTheCostThroughVault() throws Exception {
        // With a cost of 150, the first 100 is too little. A second money line brings the balance
        // to 200, the purchase leaves 200 − 150 = 50.00, and a third create hits the limit.
        String out = new ServerRun(JAR, ServerRun.VAULT)
                .file("plugins/DPlayerWarps/config.yml", "create-costs-money: true\ncreate-cost: 150\n")
                .run("join Steve", "perm Steve dpw.create", "money Steve 100", "chat Steve /pw-create",
                        "money Steve 100", "chat Steve /pw-create", "money Steve", "chat Steve /pw-create");
        has(out, "You need &d$150.0 &cto buy a warp.", "Your warp has been created!", "Steve has 50.00",
                "already reached the limit");
    }

    @Test
    void deleteAndMoveTheOwnWarp() throws Exception {
        ServerRun server = new ServerRun(JAR, ServerRun.VAULT);
        // Moving before any warp exists is refused. After the tp to 10 65 20 the move puts the
        // warp there, which is where Alex lands, and after the deletion Alex is told there is no
        // warp.
        String out = server.run("join Steve", "join Alex", "op Steve", "op Alex", "chat Steve /pw-move",
                "chat Steve /pw-create", "tp Steve 10 65 20", "chat Steve /pw-move", "chat Alex /pw-warp Steve",
                "chat Steve /pw-delete", "chat Steve /pw-delete", "chat Alex /pw-warp Steve");
        has(out, "You do not have a warp.", "warp has been moved", "[teleport Alex] world 10.0 65.0 20.0",
                "Your warp has been deleted.", "This player does not have a warp set.");
        has(server.read(playerFile("Steve")), "hasWarp: 'false'");
    }

    @Test
    void privateWarpAdmitsTrustedAndAdminsOnly() throws Exception {
        // The private warp refuses Alex until he is trusted but admits Herobrine through
        // dpw.admin, and tells the owner. Both land at 0.5 64.0 0.5, where the warp was created.
        String out = new ServerRun(JAR, ServerRun.VAULT).run("join Steve", "join Alex", "join Herobrine", "op Steve",
                "perm Alex dpw.warp", "perm Herobrine dpw.warp", "perm Herobrine dpw.admin", "chat Steve /pw-create",
                "chat Steve /pw-private on", "chat Alex /pw-warp Steve", "chat Herobrine /pw-warp Steve",
                "chat Steve /pw-trust Alex", "chat Alex /pw-warp Steve", "chat Alex /pw-warp Nobody");
        has(out, "[to Alex] &dDPlayer&cWarps&1 » &3&cYou are not trusted to this warp.",
                "[teleport Herobrine] world 0.5 64.0 0.5", "[to Steve] &dDPlayer&cWarps&1 » &3&6Herobrine &3is teleporting",
                "[teleport Alex] world 0.5 64.0 0.5", "has never joined the server");
    }

    @Test
    void privateSetsOrToggles() throws Exception {
        ServerRun server = new ServerRun(JAR, ServerRun.VAULT);
        // With no argument the command toggles, while on and off set the state. The last valid
        // value given is on, so the file ends with isPrivate true.
        String out = server.run("join Steve", "op Steve", "chat Steve /pw-private", "chat Steve /pw-create",
                "chat Steve /pw-private", "chat Steve /pw-private", "chat Steve /pw-private off", "chat Steve /pw-private on",
                "chat Steve /pw-private maybe");
        has(out, "&cYou do not own a warp.", "now privated.", "no longer privated.");
        has(out.substring(out.indexOf("/pw-create")), "now privated", "no longer privated", "privated");
        has(server.read(playerFile("Steve")), "isPrivate: true");
    }

    @Test
    void trustAndUntrustNeedAPrivateWarp() throws Exception {
        ServerRun server = new ServerRun(JAR, ServerRun.VAULT);
        // Trust is refused while the warp is public. Once it is private, a missing name, a
        // repeated trust and untrusting someone not trusted each get their own message.
        String out = server.run("join Steve", "join Alex", "op Steve", "chat Steve /pw-create", "chat Steve /pw-trust Alex",
                "chat Steve /pw-private on", "chat Steve /pw-trust", "chat Steve /pw-trust Alex", "chat Steve /pw-trust Alex",
                "chat Steve /pw-untrust", "chat Steve /pw-untrust Alex", "chat Steve /pw-untrust Alex",
                "chat Steve /pw-trust Alex", "quit Alex", "chat Steve /pw-untrust Alex");
        has(out, "You warp is not privated.", "You must specify a player to trust.", "&6Alex&e has been added",
                "This player is already trusted.", "[to Steve] /pw-untrust <player>", "&6Alex&e has been removed",
                "This player is not trusted.");
        // a trusted player who has left is untrusted too
        has(out.substring(out.indexOf("> quit Alex")), "&6Alex&e has been removed");
        has(server.read(playerFile("Steve")), "trustedPlayers: []");
    }

    @Test
    void adminsMoveAndDeleteOthersWarps() throws Exception {
        ServerRun server = new ServerRun(JAR, ServerRun.VAULT);
        // Alex, with only dpw.create, cannot use /pw-amove. The op Steve can move Alex's warp to
        // his own spot at 7 80 9 and delete it, and a second delete finds no warp.
        String out = server.run("join Steve", "join Alex", "op Steve", "perm Alex dpw.create", "chat Alex /pw-amove Steve",
                "chat Steve /pw-amove Alex", "chat Alex /pw-create", "tp Steve 7 80 9", "chat Steve /pw-amove Alex",
                "chat Steve /pw-warp Alex", "chat Steve /pw-adelete", "chat Steve /pw-adelete Alex",
                "chat Steve /pw-adelete Alex");
        has(out, "You do not have permission to move a players warp.", "This player does not have a warp set.",
                "&4&l[A] &r&3You have successfully moved &6Alex", "[teleport Steve] world 7.0 80.0 9.0",
                "You must specify a player to delete.", "successfully deleted &6Alex", "This player does not have a warp.");
        has(server.read(playerFile("Alex")), "hasWarp: 'false'");
    }

    @Test
    void helpListsByPermission() throws Exception {
        // dpw.help shows the player commands and dpw.adminhelp the admin ones, and neither list
        // shows the other's lines. A player with neither permission is refused, and the console
        // gets its own reply.
        String out = new ServerRun(JAR, ServerRun.VAULT).run("join Steve", "join Alex", "join Notch", "perm Steve dpw.help",
                "perm Alex dpw.adminhelp", "chat Steve /pw-help", "chat Alex /pw-help", "chat Notch /pw-help", "pw-help");
        has(out, "[to Steve] &a&l» &3pw-trust", "[to Alex] &a&l» &3pw-adelete", "[to Notch] &dDPlayer&cWarps&1 » &3You do not",
                "If you are console");
        lacks(out, "[to Steve] &a&l» &3pw-adelete", "[to Alex] &a&l» &3pw-trust");
    }

    @Test
    void refusesWithoutPermissionOrFromTheConsole() throws Exception {
        // Steve has no permissions, and the console cannot run commands that need a player.
        String out = new ServerRun(JAR, ServerRun.VAULT).run("join Steve", "chat Steve /pw", "chat Steve /pw-create",
                "chat Steve /pw-warp Steve", "chat Steve /pw-private", "chat Steve /pw-trust Steve", "pw-create",
                "pw-adelete Steve");
        has(out, "[to Steve] &dDPlayer&cWarps&1 » &3You do not have permission to do this.",
                "You do not have permission to create a warp.", "You do not have permission to teleport to a warp.",
                "[to Steve] &dDPlayer&cWarps&1 » &3&cYou do not have permission to do this.", "You cannot do this command.",
                "You must be a player to create a warp.", "You must be a player to delete a warp.");
    }

    @Test
    void oldConfigIsReplacedAtEnable() throws Exception {
        ServerRun server = new ServerRun(JAR, ServerRun.VAULT)
                .file("plugins/DPlayerWarps/config.yml", "config-version: 1\nGuiTitle: Old\n");
        // The version-1 file is replaced with a version-2 config and the menu still opens. A
        // second run on the same folder keeps a version-3 file as written.
        String out = server.run("join Steve", "op Steve", "chat Steve /pw");
        has(server.read("plugins/DPlayerWarps/config.yml"), "config-version: 2");
        has(out, "[inventory to Steve] &dPlayer &cWarps");
        server.file("plugins/DPlayerWarps/config.yml", "config-version: 3\nGuiTitle: Mine\n").run();
        has(server.read("plugins/DPlayerWarps/config.yml"), "GuiTitle: Mine");
    }

    @Test
    void warnsWithoutVault() throws Exception {
        // Without Vault a warning is logged, yet an op still creates a warp.
        String out = new ServerRun(JAR).run("join Steve", "op Steve", "chat Steve /pw-create");
        has(out, "&4DPlayerWarps - Vault Not Found!", "Your warp has been created!");
    }
}
