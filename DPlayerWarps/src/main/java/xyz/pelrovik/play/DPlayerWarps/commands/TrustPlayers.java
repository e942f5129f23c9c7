/*
 * Adds a player name to the caller's warp trust list. The caller needs dpw.trust and a warp that
 * is private, and the named target must be online. The target's name is appended to trustedPlayers
 * unless it is already present, and the YAML file from Core is saved. TeleportWarp checks that
 * list by name.
 */
package xyz.pelrovik.play.DPlayerWarps.commands;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.DPlayerWarps.Core;

public class TrustPlayers implements CommandExecutor {
	
	protected Core main;
	
	public TrustPlayers(Core main) {
		this.main = main;
		main.getCommand("pw-trust").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(main.PREFIX + main.color("&cYou must be a player to do this command."));
			return true;
		}
		Player player = (Player) sender;
		
		if(!sender.hasPermission("dpw.trust")) {
			player.sendMessage(main.PREFIX + main.color("&cYou cannot do this command."));
			return true;
		}
		
		UUID playerUUID = player.getUniqueId();
		File file = main.getPlayerDataFile(playerUUID.toString());
		FileConfiguration yamlFile = main.getPlayerFile(playerUUID.toString(), file);
		
		if(yamlFile.getString("hasWarp").equals("false")) {
			player.sendMessage(main.color(main.PREFIX + "&cYou do not own a warp."));
			return true;
		}
		
		// Trust only matters for private warps, since TeleportWarp lets everybody into public
		// ones.
		if(!yamlFile.getBoolean("isPrivate")) {
			player.sendMessage(main.color(main.PREFIX + "&cYou warp is not privated."));
			return true;
		}
		
		// Only the first argument is used; extra ones are ignored.
		if(args.length < 1) {
			player.sendMessage(main.PREFIX + main.color("&cYou must specify a player to trust."));
			return true;
		}
		
		String targetString = args[0];
		// Only online players are found, matched by prefix; the resolved full name is what gets
		// stored.
		Player targetPlayer = Bukkit.getPlayer(targetString);
		
		if(targetPlayer == null) {
			player.sendMessage(main.PREFIX + main.color("&cThis player has never joined the server or doesn't exist."));
			return true;
		}
		
		List<String> trusted = yamlFile.getStringList("trustedPlayers");
		
		// contains is case-sensitive, but storing the resolved getName keeps the spelling
		// consistent between calls.
		if(trusted.contains(targetPlayer.getName())) {
			player.sendMessage(main.PREFIX + main.color("This player is already trusted."));
			return true;
		}
		
		// Names, not UUIDs, are stored, matching how TeleportWarp compares player.getName().
		trusted.add(targetPlayer.getName());
		// getStringList builds a new list, so the updated list must be set back before saving.
		yamlFile.set("trustedPlayers", trusted);
		
		try {
			yamlFile.save(file);
		} catch (IOException e) {
			// The confirmation below is still sent after a failed save.
			e.printStackTrace();
		}
		
		player.sendMessage(main.color(main.PREFIX + "&6" + targetPlayer.getName() + "&e has been added to your trusted list."));
		return true;
	}

}
