/*
 * Sends the /ticket usage text, one chat line per entry, to any sender; MainCommand calls it for
 * the console, for missing or too few arguments, and for help.
 */
package xyz.pelrovik.play.SupportTickets.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.Handlers.Permissions;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class CommandHelp {

    public static void send(CommandSender sender) {

        List<String> list = new ArrayList<>();

        list.add("&7&m-=-=-=-=-=-&r " + Messages.Prefix + "&7&m-=-=-=-=-=-");
        list.add("&9-> &7/ticket create &9| &7Creates your ticket.");
        list.add("&9-> &7/ticket end &9| &7Ends your ticket.");
        list.add("&9-> &7/tm <msg...> &9| &7Sends a message in your ticket.");

        // Admin-only commands are listed only for senders holding Permissions.Admin, matching the
        // gate MainCommand applies before running them.
        if(sender.hasPermission(Permissions.Admin)) {
            list.add(" ");
            list.add("&c&lADMIN: &7/rtm <player> <MSG> &9| &7Reply to players.");
            list.add("&c&lADMIN: &7/ticket answer <player> &9| &7Become players support helper.");
            list.add("&c&lADMIN: &7/ticket forceend <player> &9| &7End a players ticket.");
            list.add("&c&lADMIN: &7/ticket resolve <player> &9| &7Mark ticket as resolved.");
            list.add("&c&lADMIN: &7/ticket ban <player> &9| &7Ban a player from creating a ticket.");
            list.add("&c&lADMIN: &7/ticket unban <player> &9| &7Unban a player from creating a ticket.");
        }

        // Lines are kept as raw '&' text in the list and passed through Utility.color one at a
        // time as they are sent.
        for(String msg : list) {
            sender.sendMessage(Utility.color(msg));
        }

    }

}
