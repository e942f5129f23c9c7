/*
 * Opens a ticket for the calling player from /ticket create: it checks the blacklist in data.yml,
 * the create permission and any existing ticket, then stores a new ticket through
 * TicketDataManager and alerts every online admin.
 */
package xyz.pelrovik.play.SupportTickets.Commands;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.Handlers.Permissions;
import xyz.pelrovik.play.SupportTickets.Managers.TicketDataManager;
import xyz.pelrovik.play.SupportTickets.STCore;

public class CreateTicket {

    static STCore main = STCore.getPlugin(STCore.class);

    public static void create(Player player) {

        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(main.dataFile);

        // The blacklist is tested first, so a blocked player sees the blocked message even when
        // also lacking the create permission.
        if(yaml.getStringList("blocked").contains(player.getUniqueId().toString())) {
            player.sendMessage(Messages.blocked);
            return;
        } else if(!player.hasPermission(Permissions.create)) {
            player.sendMessage(Messages.use);
            return;
        }

        // One ticket per player: a second create is refused, not replaced.
        if(TicketDataManager.hasTicket(player)) {
            player.sendMessage(Messages.alreadyInTicket);
            return;
        }

        TicketDataManager.createTicket(player);

        // Send out the notification to all online admins.
        for(Player online : Bukkit.getOnlinePlayers()) {
            if(online.hasPermission(Permissions.Admin)){
                String notify = Messages.notifyAdminCreate.replace("{PLAYER}", player.getName());
                online.sendMessage(notify);
            }
        }

        player.sendMessage(Messages.created);

    }

}
