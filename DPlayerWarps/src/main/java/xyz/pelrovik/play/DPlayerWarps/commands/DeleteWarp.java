/*
 * Removes the calling player's own warp. A player with dpw.delete whose YAML file from Core holds
 * a hasWarp other than "false" has the X, Y, Z and world keys under warp cleared. Then hasWarp
 * becomes "false", privacy and the trusted list are reset, and the file is saved.
 */
package xyz.pelrovik.play.DPlayerWarps.commands;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.DPlayerWarps.Core;

public class DeleteWarp implements CommandExecutor {
	
	protected Core main;
	
	public DeleteWarp(Core main) {
		this.main = main;
		main.getCommand("pw-delete").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(main.PREFIX + main.color("&cYou must be a player to delete a warp."));
			return true;
		}
		
		Player player = (Player) sender;
		
		if(!player.hasPermission("dpw.delete")) {
			player.sendMessage(main.PREFIX + main.color("&cYou do not have permission to delete a warp."));
			return true;
		}
		
		UUID playerUUID = player.getUniqueId();
		
		File file = main.getPlayerDataFile(playerUUID.toString());
		FileConfiguration yamlFile = main.getPlayerFile(playerUUID.toString(), file);
		
		if(yamlFile.getString("hasWarp").equals("false")) {
			player.sendMessage(main.PREFIX + main.color("&cYou do not have a warp."));
			return true;
		}
		
		// Setting a key to null removes it from the section.
		yamlFile.getConfigurationSection("warp").set("X", null);
		yamlFile.getConfigurationSection("warp").set("Y", null);
		yamlFile.getConfigurationSection("warp").set("Z", null);
		yamlFile.getConfigurationSection("warp").set("world", null);
		
		// The other commands read this "false" string as having no warp, so this is what ends
		// access to it.
		yamlFile.set("hasWarp", "false");
		
		// Resetting privacy and trust means a warp created later starts public with no trusted
		// players.
		yamlFile.set("isPrivate", false);
		yamlFile.set("trustedPlayers", "[]");
		
		try {
			yamlFile.save(file);
		} catch (IOException e) {
			// The success message below is still sent after a failed save.
			e.printStackTrace();
		}
		
		player.sendMessage(main.PREFIX + main.color("Your warp has been deleted."));
		
		return true;
	}

}
