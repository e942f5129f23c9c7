/*
 * Holds one ticket as UUIDs for the requester and an optional helper, and resolves each to an
 * online Player on request, so both getters return null while that player is offline.
 */
package xyz.pelrovik.play.SupportTickets.Managers;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class TicketData {
    private final UUID inNeed;
    private UUID helper;

    public TicketData(UUID inNeed) {
        this.inNeed = inNeed;
        this.helper = null;
    }

    public Player getInNeed() {
        return Bukkit.getPlayer(inNeed);
    }

    public void setHelper(OfflinePlayer helper) {
        this.helper = helper.getUniqueId();
    }

    public Player getHelper() {
        return helper == null ? null : Bukkit.getPlayer(helper);
    }
}
