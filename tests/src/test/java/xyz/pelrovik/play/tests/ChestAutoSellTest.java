/*
 * Drives the built ChestAutoSell jar through console scripts on fresh servers and checks the
 * output and plugins/ChestAutoSell/data.yml. server() prices a diamond at 2.5 and cobblestone at
 * 0.5, and counts signs down over a 2-second sell time, which is 40 ticks. Each sign gets an
 * index, shown on its first line and used as its key under the owner's id.
 */
package xyz.pelrovik.play.tests;

import static xyz.pelrovik.play.tests.ServerRun.has;
import static xyz.pelrovik.play.tests.ServerRun.lacks;

import org.junit.jupiter.api.Test;

class ChestAutoSellTest {
    private static final String JAR = "ChestAutoSell/target/ChestAutoSell.jar";
    private static final String STEVE = "5627dd98-e6be-3c21-b8a8-e92344183641";

    /** A server with Vault, Essentials and a worth.yml; sell-time 2 seconds. */
    private static ServerRun server() throws Exception {
        return new ServerRun(JAR, ServerRun.VAULT, ServerRun.ESSENTIALS)
                .file("plugins/Essentials/worth.yml", "worth:\n  diamond: 2.5\n  cobblestone: 0.5\n")
                .file("plugins/ChestAutoSell/config.yml", "sell-time: 2\n");
    }

    @Test
    void signCountsDownAndSellsTheChest() throws Exception {
        ServerRun server = server();
        // The pass 40 ticks after placing sells 64 × 2.5 + 10 × 0.5 = 165 and leaves the unpriced
        // DIRT in slot 1. Meanwhile the sign text runs through the 2s and 1s countdown to
        // Selling....
        String out = server.run("join Steve", "setblock 0 64 1 CHEST", "put 0 64 1 DIAMOND 64", "put 0 64 1 DIRT 5",
                "put 0 64 1 COBBLESTONE 10", "sign Steve 0 64 0 north [AutoSell]", "tick 1", "look 0 64 0", "tick 40",
                "look 0 64 0", "look 0 64 1", "money Steve");
        has(out, "WALL_SIGN facing north: &2[AutoSell] &9[0] | &dSteve | &aSelling in: | &a 2s",
                "WALL_SIGN facing north: &2[AutoSell] &9[0] | &dSteve | &aSelling in: | &a1s",
                "&aSelling in: | &aSelling...", "[look] CHEST: slot 1: DIRT x5", "Steve has 165.00");
        has(server.read("plugins/ChestAutoSell/data.yml"), STEVE + ":\n  '0':\n    ==: org.bukkit.Location");
    }

    @Test
    void signPostAndTrappedChestCountOtherSignsStayAsTyped() throws Exception {
        // A post on the trapped chest below converts, whatever the case of its text. "For sale" is
        // not the activation line and the sign at 9 64 9 has no chest, so both stay as typed.
        String out = server().run("join Steve", "setblock 5 64 5 TRAPPED_CHEST", "sign Steve 5 65 5 up [autosell]",
                "setblock 0 64 1 CHEST", "sign Steve 0 64 0 north For sale", "sign Steve 9 64 9 east [AutoSell]");
        has(out, "SIGN_POST facing up: &2[AutoSell] &9[0] | &dSteve", "WALL_SIGN facing north: For sale |  |  | ",
                "WALL_SIGN facing east: [AutoSell] |  |  | ");
    }

    @Test
    void breakingIsForTheOwnerAndDropsTheEntry() throws Exception {
        ServerRun server = server();
        // Alex cannot break Steve's sign. Indices 0 to 2 are given first, and the sign placed
        // later gets 3 rather than the freed 0. The sign whose block became air is dropped by the
        // time 20 ticks have passed.
        String out = server.run("join Steve", "join Alex", "setblock 0 64 1 CHEST", "sign Steve 0 64 0 north [AutoSell]",
                "setblock 2 64 1 CHEST", "sign Steve 2 64 0 north [AutoSell]", "setblock 4 64 1 CHEST",
                "sign Steve 4 64 0 north [AutoSell]", "break Alex 0 64 0", "break Steve 0 64 0", "tick 1",
                "sign Steve 0 64 0 north [AutoSell]", "setblock 2 64 0 AIR", "tick 20");
        has(out, "[to Alex] &cYou cannot break another players sell sign.\n[break] cancelled", "[break] broken",
                "&2[AutoSell] &9[3]");
        String data = server.read("plugins/ChestAutoSell/data.yml");
        has(data, "'2':", "'3':");
        lacks(data, "'0':", "'1':");
    }

    @Test
    void casReloadsTheConfigForAdmins() throws Exception {
        ServerRun server = server();
        // Alex is not op and is refused. Steve's /cas reloads the edited 7-second time, and the
        // sign later shows 6s.
        String out = server.run("join Steve", "join Alex", "op Steve", "setblock 0 64 1 CHEST",
                "sign Steve 0 64 0 north [AutoSell]", server.edit("plugins/ChestAutoSell/config.yml", "sell-time: 7\n"),
                "chat Alex /cas", "chat Steve /cas", "tick 61", "look 0 64 0");
        has(out, "[to Alex] &a[&6Chest&fAuto&5Sell&a] &9You cannot do this.", "[to Steve] &a[&6Chest&fAuto&5Sell&a] &aConfiguration reloaded.",
                "&aSelling in: | &a6s");
    }

    @Test
    void timersRestartAtEnable() throws Exception {
        // The reload restarts the timer, and 41 ticks later the 2 diamonds have sold for 5.00.
        String out = server().run("join Steve", "setblock 0 64 1 CHEST", "put 0 64 1 DIAMOND 2",
                "sign Steve 0 64 0 north [AutoSell]", "reload", "tick 41", "money Steve");
        has(out, "Steve has 5.00");
    }

    @Test
    void disablesItselfWithoutVaultOrEssentials() throws Exception {
        // Without Vault the plugin disables itself, so the console cas line meets a disabled
        // plugin.
        has(new ServerRun(JAR, ServerRun.ESSENTIALS).run("cas"), "Disabled due to no Vault dependency found!",
                "Disabling ChestAutoSell", "plugin is disabled");
        has(new ServerRun(JAR, ServerRun.VAULT).run(), "Disabled due to no Essentials dependency found!");
    }

    @Test
    void updateCheckAndNoticeToAdmins() throws Exception {
        // A latest version of 9.9 makes the check report outdated and tell both the op and Alex,
        // who holds chestautosell.admin, but not Bob. A latest version of 1.0 reports up to date
        // and sends no message.
        String out = server().runWithUpdate(61753, "9.9", "join Notch", "op Notch", "join Alex",
                "perm Alex chestautosell.admin", "join Bob", "tick 20");
        has(out, "&cThis plugin is outdated. Please update.", "[to Notch] &a[&6Chest&fAuto&5Sell&a] &cThis plugin is outdated",
                "[to Alex] &a[&6Chest&fAuto&5Sell&a] &cThis plugin is outdated");
        lacks(out, "[to Bob]");
        out = server().runWithUpdate(61753, "1.0", "join Notch", "op Notch", "tick 20");
        has(out, "&aNo update needed. You are up to date.");
        lacks(out, "[to Notch]");
        has(server().run(), "&cCould not proceed update-checking");
    }
}
