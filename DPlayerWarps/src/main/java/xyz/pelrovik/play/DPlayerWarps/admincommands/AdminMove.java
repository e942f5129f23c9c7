/*
 * Lets a dpw.admin player move another player's warp to where the admin is standing. The target
 * named in the only argument must be online, and its UUID picks the YAML file from Core. That file
 * must exist and hold a hasWarp other than "false". The admin's current Location is stored under
 * warp.location and the file is saved, so later teleports in TeleportWarp read the new spot.
 */
package xyz.pelrovik.play.DPlayerWarps.admincommands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.DPlayerWarps.Core;

public class AdminMove implements CommandExecutor {

	protected Core main;
	
	public AdminMove(Core main) {
		this.main = main;
		// Binding to pw-amove requires the command in plugin.yml; getCommand returns null
		// otherwise.
		main.getCommand("pw-amove").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(main.PREFIX + main.color("&cYou must be a player to move a warp."));
			return true;
		}
		
		Player player = (Player) sender;
		
		if(!player.hasPermission("dpw.admin")) {
			player.sendMessage(main.PREFIX + main.color("&cYou do not have permission to move a players warp."));
			return true;
		}
		
		if(!(args.length == 1)) {
			player.sendMessage(main.PREFIX + main.color("&cYou must specify a player to move their warp."));
			return true;
		}
		
		// Load the variables
		String targetString = args[0];
		// Only online players are found, matched by name prefix.
		Player targetPlayer = Bukkit.getPlayer(targetString);
		
		if(targetPlayer == null) {
			player.sendMessage(main.PREFIX + main.color("&cThis player has never joined the server or doesn't exist."));
			return true;
		}
		
		File file = main.getPlayerDataFile(targetPlayer.getUniqueId().toString());
		FileConfiguration yamlFile = main.getPlayerFile(targetPlayer.getUniqueId().toString(), file);
		
		if(!file.exists()) {
			player.sendMessage(main.PREFIX + main.color("&cThis player has never joined the server or doesn't exist."));
			return true;
		}
		
		if(yamlFile.getString("hasWarp").equals("false")) {
			player.sendMessage(main.PREFIX + main.color("&cThis player does not have a warp set."));
			return true;
		}
		
		// Only the location key is replaced; warp.world keeps whatever it held before.
		yamlFile.getConfigurationSection("warp").set("location", player.getLocation());
		
		
		// Save the file
		try {
			yamlFile.save(file);
		} catch (IOException e) {
			e.printStackTrace();
			// A failed save returns early, so the admin gets no success message.
			return true;
		}
		
		// Send message to player
		player.sendMessage(main.PREFIX + main.color("&4&l[A] &r&3You have successfully moved &6" + targetString + "&3's warp to you"));
		
		return true;
	}

}
