/*
 * Switches the caller's warp between private and public. The player needs dpw.toggleprivate and a
 * warp. An argument of on or off sets isPrivate directly, no argument flips it, and the YAML file
 * from Core is then saved. TeleportWarp and TrustPlayers read the isPrivate flag written here.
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

public class SetPrivate implements CommandExecutor {
	
	protected Core main;
	
	public SetPrivate(Core main) {
		this.main = main;
		main.getCommand("pw-private").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(main.color(main.PREFIX + "&cYou must be a player to do this command."));
			return true;
		}
		Player player = (Player) sender;
		
		if(!player.hasPermission("dpw.toggleprivate")) {
			player.sendMessage(main.color(main.PREFIX + "&cYou do not have permission to do this."));
			return true;
		}
		
		UUID playerUUID = player.getUniqueId();
		
		File file = main.getPlayerDataFile(playerUUID.toString());
		FileConfiguration yamlFile = main.getPlayerFile(playerUUID.toString(), file);
		
		if(yamlFile.getString("hasWarp").equals("false")) {
			player.sendMessage(main.PREFIX + main.color("&cYou do not own a warp."));
			return true;
		}
		
		// Only the first argument is looked at; any extra ones are ignored.
		if(args.length >= 1) {
			String CMDArg = args[0];
			
			// Case is ignored, so "ON" and "Off" work too. Any other argument changes nothing and
			// sends no message, yet the file is still saved below.
			if(CMDArg.equalsIgnoreCase("on")) {
				yamlFile.set("isPrivate", true);
				player.sendMessage(main.color(main.PREFIX + "You warp is now privated. You can add players using &9/pw-trust <playername>&3."));
			} else if(CMDArg.equalsIgnoreCase("off")) {
				yamlFile.set("isPrivate", false);
				player.sendMessage(main.color(main.PREFIX + "You warp is no longer privated."));
			}
		} else {
			// getBoolean returns false when isPrivate is missing, so a file without it toggles to
			// private.
			if(yamlFile.getBoolean("isPrivate")) {
				yamlFile.set("isPrivate", false);
				player.sendMessage(main.color(main.PREFIX + "You warp is no longer privated."));
			} else if(!yamlFile.getBoolean("isPrivate")) {
				yamlFile.set("isPrivate", true);
				player.sendMessage(main.color(main.PREFIX + "You warp is now privated. You can add players using &9/pw-trust <playername>&3."));
			}
		}
		
		try {
			yamlFile.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Every path returns true, so Bukkit never shows usage text for this command.
		return true;
	}

}
