/*
 * Handles /tm <msg...>, letting a ticket owner write to the admin who answered their ticket. It
 * refuses when the sender is not a player, has no ticket, has no helper yet, typed no text or the
 * helper is offline, then sends the text to the helper and echoes it to the sender.
 */
package xyz.pelrovik.play.SupportTickets.Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.Managers.TicketData;
import xyz.pelrovik.play.SupportTickets.Managers.TicketDataManager;
import xyz.pelrovik.play.SupportTickets.STCore;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class SendTM implements CommandExecutor {

    public STCore main;

    public SendTM(STCore main) {
        this.main = main;
        Bukkit.getPluginCommand("tm").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)) {
            sender.sendMessage(Utility.color(Messages.Prefix + "&cYou must be a player to do this."));
            return true;
        }
        Player player = (Player)sender;

        if(!TicketDataManager.hasTicket(player)) {
            player.sendMessage(Utility.color(Messages.notInTicket));
            return true;
        }

        TicketData td = TicketDataManager.getTicket(player);

        // The helper check runs before the argument check, so an empty /tm on an unanswered ticket
        // reports the missing helper rather than usage.
        if(td.getHelper() == null) {
            player.sendMessage(Utility.color(Messages.noHelperPresent));
            return true;
        }

        if(args == null || args.length == 0) {
            player.sendMessage(Utility.color(Messages.Prefix + "&9Usage: &7/tm [msg...]"));
            return true;
        }

        Player helper = td.getHelper();

        if(!helper.isOnline()) {
            player.sendMessage(Utility.color(Messages.helperOffline));
            return true;
        }

        StringBuilder builder = new StringBuilder();
        // Every argument is message text; e.g. "/tm need help" gives "need help " with a trailing
        // space.
        for(int i = 0; i < args.length; i++){
            builder.append(args[i] + " ");
        }

        String msg = builder.toString();

        // The echo to the sender uses the same format, so both sides see one identical line.
        helper.sendMessage(Utility.color(Messages.smallPrefix + "&d[" + player.getName() + "] &7") + msg);
        player.sendMessage(Utility.color(Messages.smallPrefix + "&d[" + player.getName() + "] &7") + msg);

        return true;
    }

}
