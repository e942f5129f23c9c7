/*
 * Handles /rtm <player> <msg...>, letting the admin who answered a ticket write to its owner.
 * Checks run in order: sender is a player, holds the admin permission, gave a name and at least
 * one word, the name resolves, that player has a ticket, the caller is its helper, and the owner
 * is online; the text is then sent to the owner and echoed to the helper.
 */
package xyz.pelrovik.play.SupportTickets.Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.Handlers.Permissions;
import xyz.pelrovik.play.SupportTickets.Managers.TicketData;
import xyz.pelrovik.play.SupportTickets.Managers.TicketDataManager;
import xyz.pelrovik.play.SupportTickets.STCore;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class SendRTM implements CommandExecutor {

    public STCore main;

    public SendRTM(STCore main) {
        this.main = main;
        Bukkit.getPluginCommand("rtm").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)) {
            sender.sendMessage(Utility.color(Messages.Prefix + "&cYou must be a player to do this."));
            return true;
        }
        Player player = (Player)sender;

        if(!player.hasPermission(Permissions.Admin)) {
            player.sendMessage(Utility.color(Messages.Prefix + "&cDenied."));
            return true;
        }

        // At least two arguments are needed: the name plus one word of message.
        if(args.length <= 1) {
            player.sendMessage(Utility.color(Messages.Prefix + "&9Usage: &7/rtm <player-in-need> [msg...]"));
            return true;
        }

        String targetName = args[0];

        if(Bukkit.getPlayer(targetName) == null) {
            player.sendMessage(Utility.color(Messages.Prefix + "&c" + targetName + " is not a valid player or is offline."));
            return true;
        }

        Player inNeed = Bukkit.getPlayer(targetName);

        if(!TicketDataManager.hasTicket(inNeed)) {
            player.sendMessage(Utility.color(Messages.Prefix + "&c" + inNeed.getName() + " does not have a ticket."));
            return true;
        }

        TicketData td = TicketDataManager.getTicket(inNeed);

        // Reference comparison also refuses tickets with no helper, since null never equals the
        // caller.
        if(td.getHelper() != player) {
            player.sendMessage(Utility.color(Messages.Prefix + "&cYou are not this players helper."));
            return true;
        }

        if(!inNeed.isOnline()) {
            player.sendMessage(Utility.color(Messages.playerOffline));
            return true;
        }

        StringBuilder builder = new StringBuilder();
        // Starts at 1 to skip the target name; e.g. "/rtm Bob hi there" gives "hi there " with a
        // trailing space.
        for(int i = 1; i < args.length; i++){
            builder.append(args[i] + " ");
        }

        String msg = builder.toString();

        // The typed text is appended outside Utility.color, so only the prefix and sender name
        // pass through it.
        td.getInNeed().sendMessage(Utility.color(Messages.smallPrefix + "&d[" + player.getName() + "] &7") + msg);
        td.getHelper().sendMessage(Utility.color(Messages.smallPrefix + "&d[" + player.getName() + "] &7") + msg);

        return true;
    }

}
