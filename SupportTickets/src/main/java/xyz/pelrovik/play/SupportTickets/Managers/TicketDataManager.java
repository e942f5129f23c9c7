/*
 * Keeps every open ticket in one static map keyed by the requester's UUID, so a player has at most
 * one ticket. Calling createTicket again for the same player replaces the earlier ticket.
 */
package xyz.pelrovik.play.SupportTickets.Managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class TicketDataManager {
    public static HashMap<UUID, TicketData> map = new HashMap<>();

    public static TicketData createTicket(OfflinePlayer inNeed) {
        TicketData td = new TicketData(inNeed.getUniqueId());
        map.put(inNeed.getUniqueId(), td);
        return td;
    }

    public static boolean hasTicket(Player inNeed) {
        return map.containsKey(inNeed.getUniqueId());
    }

    public static TicketData getTicket(Player inNeed) {
        return map.get(inNeed.getUniqueId());
    }

    public TicketDataManager getManager() {
        return this;
    }

    public static void delete(Player player) {
        map.remove(player.getUniqueId());
    }

    /**
     * Matches tickets by reference equality against the Player that getHelper resolves, so only
     * tickets whose helper is online can match. For each match, the requester is looked up from
     * the map key and added to a local list.
     */
    public static void HelpersIn(Player helper) {
        List<OfflinePlayer> list = new ArrayList<>();
        for (UUID uid : map.keySet()) {
            TicketData td = map.get(uid);
            if (td.getHelper() != null && td.getHelper() == helper) {
                list.add(Bukkit.getOfflinePlayer(uid));
            }
        }
    }
}
