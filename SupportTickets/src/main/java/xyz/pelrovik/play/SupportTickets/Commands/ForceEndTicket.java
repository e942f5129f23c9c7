/*
 * Lets an admin end any player's ticket via /ticket forceend <player>, whoever is helping; the
 * ticket is deleted, its helper is told if online, and the admin gets a confirmation.
 */
package xyz.pelrovik.play.SupportTickets.Commands;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.Managers.TicketData;
import xyz.pelrovik.play.SupportTickets.Managers.TicketDataManager;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class ForceEndTicket {

    public static void end(Player player, String secondarg) {

        if(Bukkit.getPlayer(secondarg) == null) {
            player.sendMessage(Utility.color(Messages.Prefix + "&c" + secondarg + " is not a valid player."));
            return;
        }

        Player inNeed = Bukkit.getPlayer(secondarg);

        if(!TicketDataManager.hasTicket(inNeed)) {
            player.sendMessage(Utility.color(Messages.Prefix + "&c" + inNeed.getName() + " does not have a ticket."));
            return;
        }

        // The TicketData is kept before delete so its helper can still be reached afterwards.
        TicketData td = TicketDataManager.getTicket(inNeed);

        TicketDataManager.delete(inNeed);
        // Tickets with no helper yet skip the notice; the ticket owner gets no message here.
        if(td.getHelper() != null) {
            if(td.getHelper().isOnline()) {
                td.getHelper().sendMessage(Utility.color(Messages.Prefix + "&c" + inNeed.getName() + "'s ticket was force-ended by " + player.getName()));
            }
        }

        player.sendMessage(Utility.color(Messages.Prefix + "&aYou ended " + inNeed.getName() + "'s ticket successfully."));

    }

}
