package xyz.pelrovik.play.FirstJoinMessage.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.FirstJoinMessage.Main;
import xyz.pelrovik.play.FirstJoinMessage.Utility;

public class TitleTest implements CommandExecutor {

	Main mainRef = Main.getPlugin(Main.class);

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Permission check
		if (!sender.hasPermission("fjm.welcometest")) {
			sender.sendMessage(color("&4You do not have permission to do this."));
			return true;
		}
		// Only a player can be shown a title.
		if (!(sender instanceof Player)) {
			sender.sendMessage(color("&4You must be a player to do this."));
			return true;
		}
		// Shows the title join message from config, read on every call like MessageTest's.
		String title = mainRef.getConfig().getString("titleJoinMessageTitle");
		String subtitle = mainRef.getConfig().getString("titleJoinMessageSubtitle");
		Utility.sendTitle((Player) sender, title, subtitle);
		return true;
	}

	// Color method
	private String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
