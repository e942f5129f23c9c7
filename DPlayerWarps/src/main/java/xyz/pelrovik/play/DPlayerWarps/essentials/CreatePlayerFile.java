/*
 * Listens for player joins and writes a starter data file for a player who has none, keyed by
 * their UUID string. The constructor registers the listener with Bukkit. On each join, the handler
 * loads the file through Core and leaves it unchanged when a Name is already stored.
 */
package xyz.pelrovik.play.DPlayerWarps.essentials;

import java.io.File;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import xyz.pelrovik.play.DPlayerWarps.Core;

public class CreatePlayerFile implements Listener {

    protected Core main;

    public CreatePlayerFile(Core main) {
        this.main = main;
        Bukkit.getPluginManager().registerEvents(this, main);
    }

    // creates a player file for each player that joins the server.
    @EventHandler
    public void playerFileCreation(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        File file = main.getPlayerDataFile(uuid.toString());
        FileConfiguration yamlFile = main.getPlayerFile(uuid.toString(), file);
        // checks if the player already has a file
        if (yamlFile.getString("Name") != null) {
            return;
        }
        // player does not have a file.
        if(!yamlFile.contains("NameOnCreation")) {
            yamlFile.set("Name", player.getName());
            yamlFile.set("hasWarp", "false");
            main.savePlayerFile(yamlFile, uuid.toString(), file);
            Bukkit.getConsoleSender().sendMessage(main.PREFIX + main.color("&aPlayer file &6" + player.getName()
                    + " &e(" + uuid.toString() + ") &ahas been created."));
        }
    }
}
