/*
 * Drives the built ChestAutoSellRL jar through console scripts, on a fresh server folder for each
 * test, and checks the printed output and the files left under plugins/. server() prices a diamond
 * at 2.5 and cobblestone at 0.5. It also sets a sale every 2 seconds and an earnings notice every
 * 5, which the scripts count as 40 and 100 ticks.
 */
package xyz.pelrovik.play.tests;

import static xyz.pelrovik.play.tests.ServerRun.has;
import static xyz.pelrovik.play.tests.ServerRun.lacks;

import org.junit.jupiter.api.Test;

class ChestAutoSellRLTest {
    private static final String JAR = "ChestAutoSellRL/target/ChestAutoSellRL.jar";

    /** A server with Vault, Essentials and a worth.yml; selling every 2 seconds, notices every 5. */
    private static ServerRun server() throws Exception {
        return new ServerRun(JAR, ServerRun.VAULT, ServerRun.ESSENTIALS)
                .file("plugins/Essentials/worth.yml", "worth:\n  diamond: 2.5\n  cobblestone: 0.5\n")
                .file("plugins/ChestAutoSellRL/config.yml", "sell-time: 2\nnotify-time: 5\n");
    }

    @Test
    void activationLineOnAChestMakesASign() throws Exception {
        // Only the wall sign against the chest and the post on the trapped chest below it convert,
        // the lowercase one included. The sign at 9 64 9 has no chest and "Hello" is not the
        // activation line, so both keep their typed text.
        String out = server().run("join Steve", "setblock 0 64 1 CHEST", "sign Steve 0 64 0 north [autosell]",
                "setblock 5 64 5 TRAPPED_CHEST", "sign Steve 5 65 5 up [AutoSell]", "sign Steve 9 64 9 north [AutoSell]",
                "sign Steve 5 66 5 up Hello");
        has(out, "[to Steve] &4[ChestAutoSell] &aYour autosell sign has been created.",
                "WALL_SIGN facing north: &4[ChestAutoSell] | &cSteve | &9Starting up... | ",
                "SIGN_POST facing up: &4[ChestAutoSell] | &cSteve | &9Starting up...",
                "WALL_SIGN facing north: [AutoSell] |  |  | ", "SIGN_POST facing up: Hello |  |  | ");
    }

    @Test
    void sellsPeriodicallyAndDropsGoneSigns() throws Exception {
        ServerRun server = server();
        // Nothing is sold at tick 39. The pass at tick 40 pays 64 × 2.5 + 10 × 0.5 = 165 and
        // leaves the unpriced DIRT in the chest. Two more diamonds add 5, for 170, at the next
        // pass, which also drops the broken sign and the sign whose chest became air.
        String out = server.run("join Steve", "setblock 0 64 1 CHEST", "put 0 64 1 DIAMOND 64", "put 0 64 1 DIRT 5",
                "put 0 64 1 COBBLESTONE 10", "sign Steve 0 64 0 north [AutoSell]", "setblock 4 64 1 CHEST",
                "sign Steve 4 64 0 north [AutoSell]", "setblock 8 64 1 CHEST", "sign Steve 8 64 0 north [AutoSell]",
                "tick 39", "money Steve", "tick 1", "look 0 64 0", "look 0 64 1", "money Steve", "put 0 64 1 DIAMOND 2",
                "break Steve 4 64 0", "setblock 8 64 1 AIR", "tick 40", "money Steve", "cas debug");
        has(out, "Steve has 0.00", "WALL_SIGN facing north: &4[ChestAutoSell] | &cSteve | &aRunning... | ",
                "[look] CHEST: slot 1: DIRT x5", "Steve has 165.00", "Steve has 170.00");
        // AutoSellAmount 1 with x 0.0 means only the sign at 0 64 0 is still tracked.
        has(server.read("plugins/ChestAutoSellRL/debug.yml"), "AutoSellAmount: 1\n", "x: 0.0");
    }

    @Test
    void onlineOwnersAreToldWhatTheyEarned() throws Exception {
        // The first 4 diamonds sell at tick 40 for 10.00, and the notice at tick 100 reports them.
        // The next 4 sell while Steve is offline, making 20.00.
        String out = server().run("join Steve", "setblock 0 64 1 CHEST", "put 0 64 1 DIAMOND 4",
                "sign Steve 0 64 0 north [AutoSell]", "tick 110", "put 0 64 1 DIAMOND 4", "quit Steve", "tick 100",
                "join Steve", "tick 100", "money Steve");
        has(out, "[to Steve] &4[ChestAutoSell] &aYour autosell signs earned &6$10.00 &ain the last &65 &aseconds.",
                "Steve has 20.00");
        // The sale made while Steve was offline is never announced after the rejoin, even with 100
        // more ticks run.
        lacks(out.substring(out.lastIndexOf("> join Steve")), "earned");
    }

    @Test
    void casHelpReloadAndDebugForAdmins() throws Exception {
        ServerRun server = server();
        // The edit step switches the activation line to '[Sell]', and after /cas reload a sign
        // with that text converts.
        String out = server.run("join Steve", "join Alex", "op Alex", "setblock 0 64 1 CHEST",
                "chat Steve /cas", "chat Steve /cas debug", "chat Alex /cas",
                server.edit("plugins/ChestAutoSellRL/config.yml", "activation-line: '[Sell]'\n"),
                "chat Alex /cas reload", "sign Steve 0 64 0 north [Sell]", "chat Alex /cas debug");
        has(out, "[to Steve] &4[ChestAutoSell] &cYou do not have permission to do this.",
                "[to Alex] &b&l/cas debug &9- &bCommand used for debugging help for devs.",
                "[to Alex] &4[ChestAutoSell] &9Config reloaded.", "&4[ChestAutoSell] | &cSteve | &9Starting up...",
                "[to Alex] &4[ChestAutoSell] &9debug.txt&7 has been created");
        has(server.read("plugins/ChestAutoSellRL/debug.yml"), "PluginVer: '1.0'", "ServerVer: ", "RAM: ",
                "AutoSellAmount: 1", "playerName: Steve");
    }

    @Test
    void signsAreSavedAtDisableAndRestoredAfterEnable() throws Exception {
        ServerRun server = server();
        // the second sign is broken before a selling pass drops it, so it is gone at the reload
        String out = server.run("join Steve", "setblock 0 64 1 CHEST", "sign Steve 0 64 0 north [AutoSell]",
                "setblock 4 64 1 CHEST", "sign Steve 4 64 0 north [AutoSell]", "break Steve 4 64 0", "reload",
                "look 0 64 0", "put 0 64 1 DIAMOND 2", "tick 399", "money Steve", "tick 41", "money Steve", "look 0 64 0");
        // Startup waits 20 seconds, so nothing sells by tick 399. By tick 440 the first 40-tick
        // pass after the 400-tick delay has paid 2 × 2.5 = 5.00.
        has(out, "WALL_SIGN facing north: &4[ChestAutoSell] | &cSteve | &4[RESTARTING] | &4Please wait.",
                "&4[ChestAutoSell] &aStarting autosell signs up in 20 seconds.", "Steve has 0.00",
                "&4[ChestAutoSell] &aAutoSell signs started.", "Steve has 5.00", "| &aRunning... | ");
        // Only the unbroken sign was saved, so the count stored for the owner's id is 1.
        has(server.read("plugins/ChestAutoSellRL/saved-data.yml"), "player: 5627dd98-e6be-3c21-b8a8-e92344183641",
                "chest:");
        has(server.read("plugins/ChestAutoSellRL/saved-size.yml"), "5627dd98-e6be-3c21-b8a8-e92344183641: 1");
    }

    @Test
    void updateCheckNoticeAndMissingDependencies() throws Exception {
        // Resource 62711 answers 9.9, newer than 1.0, so the outdated notice is logged and only
        // Alex, who holds cas.admin, gets the changelog line.
        String out = server().runWithUpdate(62711, "9.9", "join Alex", "perm Alex cas.admin", "join Bob", "tick 20");
        has(out, "&4[ChestAutoSell] &cThis plugin is outdated. &lPlease update.",
                "[to Alex] &4[ChestAutoSell] &cChangelog: &9updates.example/cas-changelog.txt");
        lacks(out, "[to Bob]");
        out = server().runWithUpdate(62711, "1.0", "join Alex", "perm Alex cas.admin", "tick 20");
        has(out, "&4[ChestAutoSell] &aNo update needed. You are up to date.");
        lacks(out, "[to Alex]");
        // Without Vault, Essentials or a reachable update address, one error line is logged for
        // each.
        has(new ServerRun(JAR).run(), "&cCould not proceed update-checking.", "&cEssentials was not detected.",
                "&cNo economy was found through Vault.");
    }
}
