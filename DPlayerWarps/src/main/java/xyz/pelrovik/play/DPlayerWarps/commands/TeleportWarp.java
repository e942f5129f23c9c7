/*
 * Teleports the caller to another player's warp. The named target must be online, and its YAML
 * file from Core must exist and record a warp. A private warp admits only dpw.admin holders or
 * names on the owner's trusted list. The stored Location is then used for the teleport, and the
 * config decides whether the owner is told of the visit.
 */
package xyz.pelrovik.play.DPlayerWarps.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.DPlayerWarps.Core;

public class TeleportWarp implements CommandExecutor {

	protected Core main;
	
	public TeleportWarp(Core main) {
		this.main = main;
		main.getCommand("pw-warp").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(main.PREFIX + main.color("&cYou must be a player to go to a player warp."));
			return true;
		}
		
		Player player = (Player) sender;
		
		if(!player.hasPermission("dpw.warp")) {
			player.sendMessage(main.PREFIX + main.color("&cYou do not have permission to teleport to a warp."));
			return true;
		}
		
		// Exactly one argument, the warp owner's name, is required.
		if(!(args.length == 1)) {
			player.sendMessage(main.PREFIX + main.color("&cYou must specify a player to warp to."));
			return true;
		}
		
		// Load the variable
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
		
		// Entry is allowed if isPrivate is false, or the caller has dpw.admin, or the caller's
		// exact name is in trustedPlayers; for example, a non-admin listed by name passes a
		// private warp.
		if(yamlFile.getBoolean("isPrivate") && !player.hasPermission("dpw.admin") && !yamlFile.getStringList("trustedPlayers").contains(player.getName())) {
			player.sendMessage(main.color(main.PREFIX + "&cYou are not trusted to this warp."));
			return true;
		}
		
		// The Location was stored through Bukkit's configuration serialization, so it comes back
		// as a Location object.
		Location location = (Location) yamlFile.getConfigurationSection("warp").get("location");
		
		player.teleport(location);
		player.sendMessage(main.PREFIX + main.color("Warping to &6" + targetString));
		// The notice goes out only when TellPlayerOnWarp equals the String "true" and the owner is
		// online.
		if(main.getConfig().get("TellPlayerOnWarp").equals("true") && targetPlayer.isOnline()) {
			targetPlayer.sendMessage(main.PREFIX + main.color("&6" + player.getName() + " &3is teleporting to your warp."));
		}
		
		// Returning true on every path keeps Bukkit from printing usage text.
		return true;
	}

}
