/*
 * Lets a player close their own ticket via /ticket end, removing it from TicketDataManager and
 * telling the helper, if one was assigned and is online.
 */
package xyz.pelrovik.play.SupportTickets.Commands;

import org.bukkit.entity.Player;

import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.Managers.TicketData;
import xyz.pelrovik.play.SupportTickets.Managers.TicketDataManager;
import xyz.pelrovik.play.SupportTickets.STCore;

public class EndTicket {

    static STCore main = STCore.getPlugin(STCore.class);

    public static void end(Player player) {

        if(!TicketDataManager.hasTicket(player)) {
            player.sendMessage(Messages.notInTicket);
            return;
        }

        TicketData td = TicketDataManager.getTicket(player);

        // The helper is read before delete so it can still be notified once the ticket is gone.
        Player helper = td.getHelper();

        TicketDataManager.delete(player);

        player.sendMessage(Messages.deleted);

        if(td.getHelper() == null) {
            return;
        }

        if(helper.isOnline()) {
            helper.sendMessage(Messages.playerEndsTicket.replace("{PLAYER}", player.getName()));
        }

    }

}
