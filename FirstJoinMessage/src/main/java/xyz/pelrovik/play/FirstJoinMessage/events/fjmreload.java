/*
 * Handles /fjmreload: after the label and permission checks it rereads config.yml from disk into
 * the plugin, so the listeners and test commands see the new values the next time they read the
 * config.
 */
package xyz.pelrovik.play.FirstJoinMessage.events;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import xyz.pelrovik.play.FirstJoinMessage.Main;

public class fjmreload implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Checks for command
		if (!label.equalsIgnoreCase("fjmreload")) return false;
		// Permission check
		if (!sender.hasPermission("fjm.reload")) {
			sender.sendMessage(ChatColor.DARK_RED + "You do not have permission to do this command");
			return false;
		}
		sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_GREEN + "FirstJoinMessage" + ChatColor.AQUA + "]" + ChatColor.RED + " Reloading...");
		Main main = Main.getPlugin(Main.class);
		// Replaces the in-memory config, so tasks already scheduled read the new text when they
		// fire, though their delays are already fixed.
		main.reloadConfig();
		sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_GREEN + "FirstJoinMessage" + ChatColor.AQUA + "]" + ChatColor.GREEN + " Reloaded.");
		return true;
	}
}
