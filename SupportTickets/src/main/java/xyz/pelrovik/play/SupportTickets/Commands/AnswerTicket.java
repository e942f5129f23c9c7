/*
 * Lets an admin claim another player's open ticket as its helper, reached from /ticket answer
 * <player> through MainCommand after the admin permission check. It looks the target up by name,
 * refuses if there is no ticket or a helper is already set, records the admin on the shared
 * TicketData, then tells both sides.
 */
package xyz.pelrovik.play.SupportTickets.Commands;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.Managers.TicketData;
import xyz.pelrovik.play.SupportTickets.Managers.TicketDataManager;
import xyz.pelrovik.play.SupportTickets.STCore;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class AnswerTicket {

    static STCore main = STCore.getPlugin(STCore.class);

    public static void add(Player player, String secondarg) {

        if(Bukkit.getPlayer(secondarg) == null) {
            player.sendMessage(Utility.color(Messages.Prefix + "&c" + secondarg + " is not a valid player."));
            return;
        }

        Player inNeed = Bukkit.getPlayer(secondarg);

        if(!TicketDataManager.hasTicket(inNeed)) {
            player.sendMessage(Utility.color(Messages.Prefix + "&c" + inNeed.getName() + " does not have a ticket."));
            return;
        }

        TicketData td = TicketDataManager.getTicket(inNeed);

        // First claim wins: a second admin is refused and shown who already holds the ticket.
        if(td.getHelper() != null) {
            player.sendMessage(Utility.color(Messages.Prefix + "&c" + inNeed.getName() + " already has a helper. &7[&9" + td.getHelper().getName() + "&7]"));
            return;
        }

        // Storing this admin as helper is what SendRTM and ResolveTicket later compare against, by
        // reference, to accept this admin.
        td.setHelper(player);

        // Send the player a notification.
        player.sendMessage(Utility.color(Messages.Prefix + "&aYou joined &6" + inNeed.getName() + "&a's ticket. To send a message to him use &9/rtm " + inNeed.getName() + " [msg...]&a."));

        if(!inNeed.isOnline()) {
            player.sendMessage(Utility.color(Messages.Prefix + "&aUnfortunately, " + inNeed.getName() + " is offline."));
        } else {
            inNeed.sendMessage(Utility.color(Messages.helperJoined.replace("{HELPER}", player.getName())));
        }

    }

}
