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

/**
 * Plugin entry point. It checks for an update, sets up config and ticket storage, then registers
 * the /ticket, /tm and /rtm executors and the update notice on join.
 */
public class STCore extends JavaPlugin {

    /**
     * Set only by checkUpdates and read by the join listener; stays false when the check fails or
     * finds nothing.
     */
    public static boolean needsUpdate = false;

    /**
     * Ticket storage is loaded before any executor is registered, so no command runs against
     * unloaded tickets.
     */
    @Override
    public void onEnable() {

        // Runs before the join listener is registered, so the flag is settled before any join
        // notice reads it.
        checkUpdates();

        // Register config/file
        addConfigs();

        // Start the instances
        // In this case just load ticket storage.
        ReloadTickets.onStart();

        // Wake the commands
        new MainCommand(this);
        // Each command's constructor registers itself as executor, so creating it is enough.
        new SendTM(this);
        new SendRTM(this);

        // Join notification
        new OnPlayerJoin(this);

    }

    /*
    CONFIGS/FILE
     */
    public void addConfigs() {
        // Load config
        saveDefaultConfig();
    }

    // Data YML file
    public File dataFile = new File(getDataFolder() + "/data.yml");

    /*
    END
     */
    @Override
    public void onDisable() {

        reloadConfig();

        // Save the ticket data.
        ReloadTickets.onClose();

    }


    /*
    API METHODS
     */
    // Returns the ticket data of a player.
    public static TicketData getTicket(Player player) {
        // Static API that passes straight through to TicketDataManager.
        return TicketDataManager.getTicket(player);
    }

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
