/*
 * Handles the cas command. Senders with chestautosell.admin reload config.yml, so later reads of
 * sell-time and prefix see the new values; everyone else gets a refusal.
 */
package xyz.pelrovik.play.ChestAutoSell;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadConfig implements CommandExecutor {
	protected Core main;

	public ReloadConfig(Core main) {
		this.main = main;
		Bukkit.getPluginCommand("cas").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("chestautosell.admin")) {
			sender.sendMessage(Utility.color(Core.prefix() + "&9You cannot do this."));
			// Returning true in both branches keeps the server from printing the command's usage
			// text.
			return true;
		}
		main.reloadConfig();
		sender.sendMessage(Utility.color(Core.prefix() + "&aConfiguration reloaded."));
		return true;
	}
}
