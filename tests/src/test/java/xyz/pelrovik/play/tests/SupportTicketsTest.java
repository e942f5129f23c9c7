/*
 * Drives the built SupportTickets jar through console scripts and checks ticket messages and
 * plugins/SupportTickets/data.yml. A player with supporttickets.create opens one ticket, admins
 * are told, and one of them answers it as helper. From then on /tm and /rtm carry messages between
 * the two until the ticket is ended, resolved or force-ended. Admins also keep a blacklist of
 * players who may not create tickets.
 */
package xyz.pelrovik.play.tests;

import static xyz.pelrovik.play.tests.ServerRun.has;
import static xyz.pelrovik.play.tests.ServerRun.lacks;

import org.junit.jupiter.api.Test;

class SupportTicketsTest {
    private static final String JAR = "SupportTickets/target/SupportTickets.jar";
    private static final String PREFIX = "&9[&bSupportTickets&9] ";

    /** Steve may create tickets, Admin is op, Bob neither; all online. */
    private static String run(ServerRun server, Object... lines) throws Exception {
        // Five setup lines come first, so the array is five longer than the test's lines, which
        // are copied in from index 5.
        Object[] all = new Object[lines.length + 5];
        System.arraycopy(new String[] {"join Steve", "join Admin", "join Bob", "op Admin", "perm Steve supporttickets.create"},
                0, all, 0, 5);
        System.arraycopy(lines, 0, all, 5, lines.length);
        return server.run(all);
    }

    @Test
    void createTellsAdminsAndRefusesASecondOrTheUnpermitted() throws Exception {
        String out = run(new ServerRun(JAR), "chat Bob /ticket create", "chat Steve /ticket create", "chat Steve /ticket create");
        has(out, "[to Bob] " + PREFIX + "&cYou do not have permission to do this.",
                "[to Admin] " + PREFIX + "&6Steve &acreated a ticket.", "[to Steve] " + PREFIX + "&aYour ticket was created.",
                "[to Steve] " + PREFIX + "&cYou already have a ticket open.");
    }

    @Test
    void answerTmAndRtmBetweenPlayerAndHelper() throws Exception {
        // Bob gains supporttickets.admin but cannot answer once Admin is Steve's helper. /tm
        // reaches both sides, Bob's /rtm and Steve's are refused, and an empty /tm or /rtm gets a
        // usage line.
        String out = run(new ServerRun(JAR), "perm Bob supporttickets.admin", "chat Steve /tm hi", "chat Steve /ticket create",
                "chat Admin /ticket answer Nobody", "chat Admin /ticket answer Bob", "chat Steve /tm hi",
                "chat Admin /ticket answer Steve", "chat Bob /ticket answer Steve", "chat Steve /tm", "chat Steve /tm need help",
                "chat Admin /rtm Steve ok sure", "chat Bob /rtm Steve me too", "chat Steve /rtm Steve hi", "chat Admin /rtm Steve",
                "quit Admin", "chat Steve /tm anyone");
        has(out, "[to Steve] " + PREFIX + "&cYou do not have a ticket open.", "&cNobody is not a valid player.",
                "&cBob does not have a ticket.", "[to Steve] " + PREFIX + "&cNo helper has answered your ticket yet.",
                "[to Steve] " + PREFIX + "&6Admin &ais now helping you.", "&cSteve already has a helper. &7[&9Admin&7]",
                "[to Steve] " + PREFIX + "&9Usage: &7/tm [msg...]", "[to Admin] &9[&bST&9] &d[Steve] &7need help",
                "[to Steve] &9[&bST&9] &d[Steve] &7need help", "[to Steve] &9[&bST&9] &d[Admin] &7ok sure",
                "[to Bob] " + PREFIX + "&cYou are not this players helper.", "[to Steve] " + PREFIX + "&cDenied.",
                "[to Admin] " + PREFIX + "&9Usage: &7/rtm");
        // Once the helper quits, Steve's ticket is back to having no helper.
        has(out.substring(out.indexOf("> quit Admin")), "[to Steve] " + PREFIX + "&cNo helper has answered");
        lacks(out, "[to Steve] &9[&bST&9] &d[Bob]");
    }

    @Test
    void endResolveAndForceEnd() throws Exception {
        // Ending twice reports no open ticket the second time. Bob, though an admin, may not
        // resolve a ticket that Admin helps, but he may force-end it, and Admin is told who did.
        String out = run(new ServerRun(JAR), "perm Bob supporttickets.create", "perm Bob supporttickets.admin",
                "chat Steve /ticket create", "chat Admin /ticket answer Steve", "chat Steve /ticket end", "chat Steve /ticket end",
                "chat Steve /ticket create", "chat Admin /ticket answer Steve", "chat Bob /ticket resolve Steve",
                "chat Admin /ticket resolve Steve", "chat Steve /tm hi", "chat Steve /ticket create",
                "chat Admin /ticket answer Steve", "chat Bob /ticket forceend Steve", "chat Steve /tm hi");
        has(out, "[to Steve] " + PREFIX + "&aYour ticket was ended.", "[to Admin] " + PREFIX + "&6Steve &cended their ticket.",
                "[to Steve] " + PREFIX + "&cYou do not have a ticket open.",
                "[to Bob] " + PREFIX + "&cYou are not this players helper. If you wish to force end",
                "[to Admin] " + PREFIX + "&aYou marked this ticket as resolved.",
                "[to Steve] " + PREFIX + "&6Admin &amarked your ticket as resolved.",
                "[to Admin] " + PREFIX + "&cSteve's ticket was force-ended by Bob",
                "[to Bob] " + PREFIX + "&aYou ended Steve's ticket successfully.");
        // After the force-end Steve has no ticket left to message in.
        has(out.substring(out.lastIndexOf("forceend")), "[to Steve] " + PREFIX + "&cYou do not have a ticket open.");
    }

    @Test
    void banAndUnbanKeepTheBlacklist() throws Exception {
        ServerRun server = new ServerRun(JAR);
        // While banned, Steve cannot create a ticket. After the unban, a repeated unban reports
        // him not blacklisted and his create succeeds, leaving an empty list in data.yml.
        String out = run(server, "chat Admin /ticket ban Steve", "chat Admin /ticket ban Steve", "chat Steve /ticket create",
                "chat Admin /ticket unban Steve", "chat Admin /ticket unban Steve",
                "chat Steve /ticket create");
        has(out, "[to Admin] " + PREFIX + "&6Steve &awas added to the blacklist.",
                "[to Steve] " + PREFIX + "&cYou are blocked from creating tickets.",
                "[to Admin] " + PREFIX + "&6Steve&a was removed from the blacklist.",
                "[to Admin] " + PREFIX + "&cThis player is not blacklisted.", "[to Steve] " + PREFIX + "&aYour ticket was created.");
        has(server.read("plugins/SupportTickets/data.yml"), "blocked: []");
    }

    @Test
    void helpListsAdminLinesForAdminsOnly() throws Exception {
        // Bob, with no permission, gets only the player help and no prefixed replies, even to
        // admin or unknown subcommands. Admin's help adds the ADMIN lines, and the console line
        // "ticket" gets them too.
        String out = run(new ServerRun(JAR), "chat Bob /ticket", "chat Bob /ticket answer Steve", "chat Bob /ticket foo bar",
                "chat Admin /ticket help", "chat Admin /ticket foo bar", "ticket");
        has(out, "[to Bob] &9-> &7/tm <msg...> &9| &7Sends a message in your ticket.",
                "[to Admin] &c&lADMIN: &7/ticket unban <player>", "[to Admin] " + PREFIX + "&7Invalid arguments.",
                "\n&c&lADMIN: &7/ticket ban <player>");
        lacks(out, "[to Bob] &c&lADMIN", "[to Bob] " + PREFIX);
    }

    @Test
    void openTicketsOutliveAReload() throws Exception {
        ServerRun server = new ServerRun(JAR);
        // Tickets and their helpers survive the reload and Bob's rejoin, so Steve's message still
        // reaches Admin and Bob's second create is refused. Bob's ended ticket stays ended after
        // the next reload.
        String out = run(server, "perm Bob supporttickets.create", "chat Steve /ticket create", "chat Admin /ticket answer Steve",
                "chat Bob /ticket create", "quit Bob", "reload", "join Bob", "chat Steve /tm still there",
                "chat Bob /ticket create", "chat Bob /ticket end", "reload", "chat Bob /tm hello");
        has(server.read("plugins/SupportTickets/data.yml"), "helper: 40c73079-eb42-3445-9f3c-c31a5964a44a");
        has(out, "[to Admin] &9[&bST&9] &d[Steve] &7still there", "[to Bob] " + PREFIX + "&cYou already have a ticket open.",
                "[to Bob] " + PREFIX + "&aYour ticket was ended.");
        has(out.substring(out.lastIndexOf("> reload")), "[to Bob] " + PREFIX + "&cYou do not have a ticket open.");
    }

    @Test
    void openTicketsOutliveARestart() throws Exception {
        ServerRun server = new ServerRun(JAR);
        // Two runs on the same server folder: the ticket and helper saved by the first process are
        // back in the second.
        run(server, "chat Steve /ticket create", "chat Admin /ticket answer Steve");
        String out = run(server, "chat Steve /ticket create", "chat Steve /tm after restart");
        has(out, "[to Steve] " + PREFIX + "&cYou already have a ticket open.", "[to Admin] &9[&bST&9] &d[Steve] &7after restart");
    }

    @Test
    void updateCheckAndNoticeToOps() throws Exception {
        // A latest version of 9.9 logs the outdated notice and sends the op a link line, but not
        // Bob. A latest version of 1.0 logs up to date with no message, and with the update
        // address unreachable the check fails.
        String out = new ServerRun(JAR).runWithUpdate(62711, "9.9", "join Admin", "op Admin", "join Bob", "tick 20");
        has(out, PREFIX + "&cThis plugin is outdated. &lPlease update.",
                "[to Admin] " + PREFIX + "&cLink: &9https://update-page.example/b");
        lacks(out, "[to Bob]");
        out = new ServerRun(JAR).runWithUpdate(62711, "1.0", "join Admin", "op Admin", "tick 20");
        has(out, PREFIX + "&aNo update needed. You are up to date.");
        lacks(out, "[to Admin]");
        has(new ServerRun(JAR).run(), PREFIX + "&cCould not proceed update-checking.");
    }
}
