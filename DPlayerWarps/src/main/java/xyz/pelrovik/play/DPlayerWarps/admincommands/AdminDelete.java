/*
 * Lets a player with the dpw.admin permission remove another player's warp. The single argument is
 * resolved to an online player, and that player's UUID selects their per-player YAML file through
 * Core. The file must exist and its hasWarp string must not be "false"; then the warp entries are
 * cleared, hasWarp is set to "false" and the file is saved.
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

public class AdminDelete implements CommandExecutor {
	
	protected Core main;
	
	/**
	 * Registers this object as the executor of pw-adelete; that command must be declared in
	 * plugin.yml, because getCommand returns null for an undeclared name.
	 */
	public AdminDelete(Core main) {
		this.main = main;
		main.getCommand("pw-adelete").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(main.PREFIX + main.color("&cYou must be a player to delete a warp."));
			return true;
		}
		
		Player player = (Player) sender;
		
		if(!player.hasPermission("dpw.admin")) {
			player.sendMessage(main.PREFIX + main.color("&cYou do not have permission to delete a warp."));
			return true;
		}
		
		// Exactly one argument is accepted; both no argument and two or more end here.
		if(!(args.length == 1)) {
			player.sendMessage(main.PREFIX + main.color("&cYou must specify a player to delete."));
			return true;
		}
		
		// Load the variable
		String targetString = args[0];
		// Bukkit.getPlayer matches only online players, by name prefix, so an offline target is
		// reported as unknown.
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
		
		// hasWarp is kept as a String, so this compares text rather than reading a boolean.
		if(yamlFile.getString("hasWarp").equals("false")) {
			player.sendMessage(main.PREFIX + main.color("&cThis player does not have a warp."));
			return true;
		}
		
		// Setting a key to null removes it from the warp section.
		yamlFile.getConfigurationSection("warp").set("X", null);
		yamlFile.getConfigurationSection("warp").set("Y", null);
		yamlFile.getConfigurationSection("warp").set("Z", null);
		yamlFile.getConfigurationSection("warp").set("world", null);
		
		yamlFile.set("hasWarp", "false");
		
		try {
			yamlFile.save(file);
		} catch (IOException e) {
			e.printStackTrace();
			return true;
		}
		
		// Uses the name as typed, which may be only a prefix of the matched player's real name.
		player.sendMessage(main.PREFIX + main.color("&4&l[A] &r&3You have successfully deleted &6" + targetString + "&3's warp."));
		
		// Every path returns true, so Bukkit never prints the command's usage text.
		return true;
	}
}
