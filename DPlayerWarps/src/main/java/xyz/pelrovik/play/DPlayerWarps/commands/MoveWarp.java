/*
 * Moves the caller's own warp to where they stand. For a player with dpw.warp whose YAML file from
 * Core does not hold hasWarp "false", warp.location is replaced with their current Location and
 * the file is saved.
 */
package xyz.pelrovik.play.DPlayerWarps.commands;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.DPlayerWarps.Core;

public class MoveWarp implements CommandExecutor {

	protected Core main;
	
	public MoveWarp(Core main) {
		this.main = main;
		main.getCommand("pw-move").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(main.PREFIX + main.color("&cYou must be a player to move a warp."));
			return true;
		}
		
		Player player = (Player) sender;
		
		// Gated by dpw.warp, the same node that allows teleporting to warps.
		if(!player.hasPermission("dpw.warp")) {
			player.sendMessage(main.PREFIX + main.color("&cYou do not have permission to move a warp."));
			return true;
		}
		
		Location playerLoc = player.getLocation();
		UUID playerUUID = player.getUniqueId();
		
		File file = main.getPlayerDataFile(playerUUID.toString());
		FileConfiguration yamlFile = main.getPlayerFile(playerUUID.toString(), file);
		
		if(yamlFile.getString("hasWarp").equals("false")) {
			player.sendMessage(main.PREFIX + main.color("&cYou do not have a warp."));
			return true;
		}
		
		// Only location changes; the world name stored at creation is not updated.
		yamlFile.getConfigurationSection("warp").set("location", playerLoc);
		
		try {
			yamlFile.save(file);
		} catch (IOException e) {
			// The confirmation below is still sent when saving throws.
			e.printStackTrace();
		}
		
		player.sendMessage(main.PREFIX + main.color("You're warp has been moved to your location"));
		return true;
	}

}
