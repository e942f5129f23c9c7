/*
 * Maintains the ticket blacklist behind /ticket ban and /ticket unban: a list of player UUID
 * strings under the key "blocked" in the plugin's data.yml, which CreateTicket reads before
 * opening a ticket. Each call reloads the file from disk, edits the list, writes it back, and only
 * then confirms to the admin, so nothing is cached between calls.
 */
package xyz.pelrovik.play.SupportTickets.Commands;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.STCore;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class BlacklistPlayer {

    @SuppressWarnings("all")
    public static void add(Player player, String secondarg) {
        // The UUID comes from the Player that Bukkit.getPlayer resolves, so only a player it can
        // find by that name can be listed or unlisted.
        if(Bukkit.getPlayer(secondarg) == null) {
            player.sendMessage(Utility.color(Messages.Prefix + "&c" + secondarg + " is not a valid player."));
            return;
        }

        Player inNeed = Bukkit.getPlayer(secondarg);

        File data = STCore.getPlugin(STCore.class).dataFile;
        // Loading fresh on each call means edits made to data.yml on disk since the last call are
        // picked up rather than overwritten.
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(data);

        List<String> list = yaml.getStringList("blocked");
        // Avoid duplicate entries so a single unban fully removes the player.
        if(!list.contains(inNeed.getUniqueId().toString())) {
            list.add(inNeed.getUniqueId().toString());
        }

        yaml.set("blocked", list);
        try {
            // A failed save is printed, and no confirmation is sent.
            yaml.save(data);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        player.sendMessage(Utility.color(Messages.Prefix + "&6" + inNeed.getName() + " &awas added to the blacklist."));
    }

    @SuppressWarnings("all")
    public static void remove(Player player, String secondarg) {

        if(Bukkit.getPlayer(secondarg) == null) {
            player.sendMessage(Utility.color(Messages.Prefix + "&c" + secondarg + " is not a valid player."));
            return;
        }

        Player inNeed = Bukkit.getPlayer(secondarg);

        File data = STCore.getPlugin(STCore.class).dataFile;
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(data);

        List<String> list = yaml.getStringList("blocked");

        if(!list.contains(inNeed.getUniqueId().toString())) {
            player.sendMessage(Utility.color(Messages.Prefix + "&cThis player is not blacklisted."));
            return;
        }

        // A player who is not listed was already turned away above, so the file is only rewritten
        // when the list actually changes.
        list.remove(inNeed.getUniqueId().toString());

        yaml.set("blocked",list);
        try {
            yaml.save(data);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        player.sendMessage(Utility.color(Messages.Prefix + "&6" + inNeed.getName() + "&a was removed from the blacklist."));

    }

}
