package xyz.pelrovik.play.SupportTickets;

import java.io.File;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.pelrovik.play.SupportTickets.Commands.MainCommand;
import xyz.pelrovik.play.SupportTickets.Commands.SendRTM;
import xyz.pelrovik.play.SupportTickets.Commands.SendTM;
import xyz.pelrovik.play.SupportTickets.Handlers.ReloadTickets;
import xyz.pelrovik.play.SupportTickets.Managers.TicketData;
import xyz.pelrovik.play.SupportTickets.Managers.TicketDataManager;

/**
 * Plugin entry point. It sets up config and ticket storage, then registers the /ticket, /tm and
 * /rtm executors.
 */
public class STCore extends JavaPlugin {

    /**
     * Ticket storage is loaded before any executor is registered, so no command runs against
     * unloaded tickets.
     */
    public void onEnable() {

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

    }

    /*
    CONFIGS/FILE
     */
    public void addConfigs() {
        // Load config
        saveDefaultConfig();
    }

    // Data YML file
    public File getDataFile = new File(getDataFolder() + "/data.yml");

    /*
    END
     */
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

}
