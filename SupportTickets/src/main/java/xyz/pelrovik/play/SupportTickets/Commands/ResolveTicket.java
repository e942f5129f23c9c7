/*
 * Closes a ticket as resolved via /ticket resolve <player>, allowed only for the admin recorded as
 * that ticket's helper; the owner is told who resolved it, then the ticket is deleted.
 */
package xyz.pelrovik.play.SupportTickets.Commands;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.Managers.TicketData;
import xyz.pelrovik.play.SupportTickets.Managers.TicketDataManager;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class ResolveTicket {

    public static void resolveTicket(Player player, String secondarg) {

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

        // Identity comparison: the caller must be the same Player object stored by AnswerTicket.
        // Example: admin A answered Bob; admin C running resolve on Bob is refused and pointed to
        // forceend.
        if(td.getHelper() == null || td.getHelper() != player) {
            player.sendMessage(Utility.color(Messages.Prefix + "&cYou are not this players helper. If you wish to force end this ticket please use &9/ticket forceend&c."));
            return;
        }

        player.sendMessage(Utility.color(Messages.Prefix + "&aYou marked this ticket as resolved."));
        if(inNeed.isOnline()) {
            td.getInNeed().sendMessage(Utility.color(Messages.resolved.replace("{HELPER}", td.getHelper().getName())));
        }

        // Deletion comes after the messages, which still read the helper and owner from td.
        TicketDataManager.delete(td.getInNeed());

    }

}
