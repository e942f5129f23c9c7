/*
 * Prints a fixed, colored list of the plugin's commands to whoever runs /fjm, without reading the
 * config or checking any permission.
 */
package xyz.pelrovik.play.FirstJoinMessage.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class help implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the label fjm, in any letter case, prints the list; for any other label, returning
		// false makes Bukkit send the command's usage text from plugin.yml.
		if (!label.equalsIgnoreCase("fjm")) {
			return false;
		}
		sender.sendMessage(ChatColor.RED + "--------------- " + ChatColor.LIGHT_PURPLE + "First" + ChatColor.WHITE + "Join" + ChatColor.LIGHT_PURPLE + "Message" + ChatColor.RED + " ---------------");
		sender.sendMessage(ChatColor.GREEN + "/fjm " + ChatColor.DARK_GREEN + "|" + ChatColor.GREEN + " Help command for FirstJoinMessage.");
		sender.sendMessage(ChatColor.GREEN + "/fjmreload " + ChatColor.DARK_GREEN + "|" + ChatColor.GREEN + " Reloads the FirstJoinMessage config.");
		sender.sendMessage(ChatColor.GREEN + "/fjm-title " + ChatColor.DARK_GREEN + "|" + ChatColor.GREEN + " Tests the Title Join Message.");
		sender.sendMessage(ChatColor.GREEN + "/fjm-message " + ChatColor.DARK_GREEN + "|" + ChatColor.GREEN + " Tests the Chat Join Message.");
		return true;
	}

}
