/*
 * Saves open tickets to data.yml in the plugin data folder and rebuilds them from it. onClose
 * writes each entry of TicketDataManager.map as tickets.<requester UUID>.helper, holding either
 * the helper's UUID or "NONE". onStart reads those entries back, registers each one through
 * createTicket and setHelper, then deletes it from the file. The file therefore only holds what
 * the last onClose wrote and onStart has not yet consumed.
 */
package xyz.pelrovik.play.SupportTickets.Handlers;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;

import xyz.pelrovik.play.SupportTickets.Managers.TicketData;
import xyz.pelrovik.play.SupportTickets.Managers.TicketDataManager;
import xyz.pelrovik.play.SupportTickets.STCore;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class ReloadTickets {
    public static void onStart() {
        File file = new File(STCore.getPlugin(STCore.class).getDataFolder() + "/data.yml");

        // A missing file means there is nothing to load, so an empty one is created and the method
        // returns.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException oops) {
                Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.Prefix + "&cdata.yml could not be created. Please create it manually inside the &a/plugins/" +
                        "SupportTickets/ &cfolder."));
            }
            return;
        }
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);

        // This guarantees that getConfigurationSection("tickets") in the loop below is not null,
        // and the save writes the new section out.
        if (yaml.getConfigurationSection("tickets") == null) {
            yaml.createSection("tickets");
        }

        try {
            yaml.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (String keys : yaml.getConfigurationSection("tickets").getKeys(false)) {
            // Each key must be a UUID string; UUID.fromString throws IllegalArgumentException on
            // anything else, which ends the method before the final save.
            OfflinePlayer inNeed = Bukkit.getOfflinePlayer(UUID.fromString(keys));
            String helperUID = yaml.getString("tickets." + keys + ".helper");
            // The ticket is registered with no helper; a helper is attached afterwards only if one
            // was saved.
            TicketData td = TicketDataManager.createTicket(inNeed);
            // Every loaded entry is removed from the saved file, so a ticket ended later does not
            // come back; onClose writes the open ones again.
            yaml.set("tickets." + keys, null);

            // "NONE" is how onClose marks a ticket with no helper.
            if (helperUID.equalsIgnoreCase("NONE")) continue;

            // setHelper keeps only the UUID, so a helper who is offline at startup is still
            // recorded.
            td.setHelper(Bukkit.getOfflinePlayer(UUID.fromString(helperUID)));
        }
        // This save persists the removals made in the loop.
        try {
            yaml.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void onClose() {
        File file = new File(STCore.getPlugin(STCore.class).getDataFolder() + "/data.yml");

        // Unlike onStart, this does not return after creating the file, because there is still
        // data to write.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.Prefix + "&cdata.yml could not be created. Please create it manually inside the &a/plugins/" +
                        "SupportTickets/ &cfolder."));
            }
        }

        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);

        for (UUID uid : TicketDataManager.map.keySet()) {
            TicketData td = TicketDataManager.map.get(uid);

            // A helper who is offline resolves to null here, so that helper is saved as
            // "NONE".
            if (td.getHelper() == null) {
                yaml.set("tickets." + uid.toString() + ".helper", "NONE");
                continue;
            }
            // The helper's UUID is stored as a string, the form onStart parses back with
            // UUID.fromString.
            yaml.set("tickets." + uid.toString() + ".helper", td.getHelper().getUniqueId().toString());
        }

        try {
            yaml.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
