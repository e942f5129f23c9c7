package xyz.pelrovik.play.SupportTickets;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.pelrovik.play.SupportTickets.Commands.MainCommand;
import xyz.pelrovik.play.SupportTickets.Commands.SendRTM;
import xyz.pelrovik.play.SupportTickets.Commands.SendTM;
import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.Handlers.ReloadTickets;
import xyz.pelrovik.play.SupportTickets.Managers.TicketData;
import xyz.pelrovik.play.SupportTickets.Managers.TicketDataManager;
import xyz.pelrovik.play.SupportTickets.UpdateHandler.OnPlayerJoin;
import xyz.pelrovik.play.SupportTickets.UpdateHandler.UpdateChecker;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class STCore extends JavaPlugin {

	/**
	 * Set only by checkUpdates and read by the join listener; stays false when the check fails or
	 * finds nothing.
	 */
	public static boolean needsUpdate = false;

	@Override
	public void onEnable() {
		// Runs before the join listener is registered, so the flag is settled before any join
		// notice reads it.
		checkUpdates();
		this.addConfigs();
		ReloadTickets.onStart();

		// Commands Enable
		new MainCommand(this);
		new SendTM(this);
		new SendRTM(this);

		// Join notification
		new OnPlayerJoin(this);
	}

	public void addConfigs() {
		// Writes the bundled config.yml only when none exists, so server edits survive restarts.
		this.saveDefaultConfig();
	}
	
	@Override
	public void onDisable() {
		// Re-reads config.yml from disk before tickets are closed, dropping unsaved in-memory
		// changes.
		this.reloadConfig();
		ReloadTickets.onClose();
	}

	public static TicketData getTicket(Player p) {
		return TicketDataManager.getTicket(p);
	}

	// Data files

	public File getDataFile = new File(this.getDataFolder() + "/data.yml");

	// Checker

	public void checkUpdates() {
		Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.Prefix + "&aChecking for update..."));
		UpdateChecker updater = new UpdateChecker(this, 62711);
		try {
			if (updater.checkForUpdates()) {
				needsUpdate = true;
				Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.Prefix + "&cThis plugin is outdated. &lPlease update."));
				Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.Prefix + "&cLink: &9https://update-page.example/a"));
			} else {
				Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.Prefix + "&aNo update needed. You are up to date."));
			}
		} catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage(Messages.Prefix + ChatColor.RED + "Could not proceed update-checking.");
		}
	}
}
