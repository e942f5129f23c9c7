/*
 * Builds the plugin's chat messages from keys in the plugin config, each passed through
 * Utility.color. Static fields are set in declaration order, once, when the class is first used.
 * Every message except the two prefixes starts with Prefix, so later config edits have no effect
 * on values already built.
 */
package xyz.pelrovik.play.SupportTickets.Handlers;

import xyz.pelrovik.play.SupportTickets.STCore;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class Messages {
    /**
     * This is looked up before any field below reads config through it, and Prefix must likewise
     * stay above the fields that concatenate it.
     */
    static STCore main = STCore.getPlugin(STCore.class);
    /**
     * The added trailing space separates the prefix from whatever text follows it.
     */
    public static String Prefix = Utility.color(main.getConfig().getString("prefix") + " ");
    public static String smallPrefix = Utility.color(main.getConfig().getString("small-prefix") + " ");
    public static String alreadyInTicket = Utility.color(Prefix + main.getConfig().getString("already-in-ticket"));
    public static String notInTicket = Utility.color(Prefix + main.getConfig().getString("not-in-ticket"));
    public static String blocked = Utility.color(Prefix + main.getConfig().getString("player-blocked"));
    /**
     * Holds the text read from the no-permission key.
     */
    public static String use = Utility.color(Prefix + main.getConfig().getString("no-permission"));
    public static String created = Utility.color(Prefix + main.getConfig().getString("ticket-created"));
    public static String deleted = Utility.color(Prefix + main.getConfig().getString("ticket-deleted"));
    public static String helperJoined = Utility.color(Prefix + main.getConfig().getString("helper-joined"));
    public static String noHelperPresent = Utility.color(Prefix + main.getConfig().getString("no-helper-present"));
    public static String helperOffline = Utility.color(Prefix + main.getConfig().getString("helper-offline"));
    public static String forceEnded = Utility.color(Prefix + main.getConfig().getString("ticket-force-ended"));
    public static String resolved = Utility.color(Prefix + main.getConfig().getString("ticket-resolved"));
    public static String playerEndsTicket = Utility.color(Prefix + main.getConfig().getString("notify-admin-ticket-ended"));
    public static String notifyAdminCreate = Utility.color(Prefix + main.getConfig().getString("notify-admin-create"));
    public static String playerOffline = Utility.color(Prefix + main.getConfig().getString("player-offline"));
}
