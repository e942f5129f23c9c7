/*
 * Creates the calling player's single warp at their current position. After the dpw.create check,
 * the player's YAML file from Core is read, and a hasWarp of "true" stops creation. When
 * create-costs-money is on, the cost is withdrawn through Core.economy. Then the warp section,
 * privacy flag and trusted list are written and the file is saved.
 */
package xyz.pelrovik.play.DPlayerWarps.commands;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.DPlayerWarps.Core;

public class CreateWarp implements CommandExecutor {
	
	protected Core main;
	
	public CreateWarp(Core main) {
		this.main = main;
		main.getCommand("pw-create").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(main.PREFIX + main.color("&cYou must be a player to create a warp."));
			return true;
		}
		
		Player player = (Player) sender;
		
		if(!player.hasPermission("dpw.create")) {
			player.sendMessage(main.PREFIX + main.color("&cYou do not have permission to create a warp."));
			return true;
		}
		
		Location playerLoc = player.getLocation();
		UUID playerUUID = player.getUniqueId();
		
		File file = main.getPlayerDataFile(playerUUID.toString());
		FileConfiguration yamlFile = main.getPlayerFile(playerUUID.toString(), file);
		
		// Each player may own one warp; hasWarp is stored as the string "true" or "false".
		if(yamlFile.getString("hasWarp").equals("true")) {
			player.sendMessage(main.PREFIX + main.color("&cYou have already reached the limit of how many warps you can have."));
			return true;
		}
		
		if(main.getConfig().getBoolean("create-costs-money") == true) {
			// This starting value is always overwritten by one of the two branches below.
			double cost = 2000.00;
			// A zero or negative configured cost becomes 1.00: create-cost 0 charges 1.00, while
			// create-cost 500 charges 500.
			if(main.getConfig().getDouble("create-cost") <= 0.00) {
				cost = 1.00;
			} else {
				cost = main.getConfig().getDouble("create-cost");
			}
			
			double bankBalance = Core.economy.getBalance(player);
			
			// A balance equal to the cost passes, so 500 against a 500 cost is allowed and leaves
			// 0.
			if(cost > bankBalance) {
				player.sendMessage(main.PREFIX + main.color("&cYou need &d$" + cost + " &cto buy a warp."));
				return true;
			}
			
			Core.economy.withdrawPlayer(player, cost);
		}
		
		// createSection replaces any earlier warp section, so keys left from a previous warp are
		// dropped.
		yamlFile.createSection("warp");
		yamlFile.getConfigurationSection("warp").set("location", playerLoc);
		// The world name is stored next to the Location.
		yamlFile.getConfigurationSection("warp").set("world", playerLoc.getWorld().getName());
		
		yamlFile.set("hasWarp", "true");
		
		// New warps start public with an empty trusted list.
		yamlFile.set("isPrivate", false);
		yamlFile.set("trustedPlayers", "[]");
		
		try {
			yamlFile.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		player.sendMessage(main.PREFIX + main.color("Your warp has been created!"));
		// A volume and pitch of 1 play the sound at its normal level.
		player.playSound(playerLoc, Sound.NOTE_PLING, 1, 1);
		
		return true;
	}

}
