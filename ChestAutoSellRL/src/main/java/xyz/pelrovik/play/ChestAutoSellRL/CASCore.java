/*
 * Runs the plugin's startup and shutdown. On enable it writes default config values to disk,
 * checks for an update, counts the saved auto-sell entries and warns if Essentials is absent. It
 * then builds the listeners, economy setup and command executor, loads stored data and starts the
 * timers, in the order written. The static needsUpdate flag carries the update result to the join
 * listener. The static initialSize, exposed through getInitialSize, carries the stored entry count
 * to the debug dump. On disable, stored data is unloaded before the size is saved.
 */
package xyz.pelrovik.play.ChestAutoSellRL;

import com.earth2me.essentials.Essentials;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.pelrovik.play.ChestAutoSellRL.Commands.MainCommand;
import xyz.pelrovik.play.ChestAutoSellRL.Handlers.Metrics;
import xyz.pelrovik.play.ChestAutoSellRL.Handlers.UpdateChecker;
import xyz.pelrovik.play.ChestAutoSellRL.Listeners.OnPlace;
import xyz.pelrovik.play.ChestAutoSellRL.Listeners.OnPlayerJoin;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.Info.Messages;
import xyz.pelrovik.play.ChestAutoSellRL.Setup.LoadData;
import xyz.pelrovik.play.ChestAutoSellRL.Setup.SaveSize;
import xyz.pelrovik.play.ChestAutoSellRL.Setup.SetupEconomy;
import xyz.pelrovik.play.ChestAutoSellRL.Timers.AmountTimer;
import xyz.pelrovik.play.ChestAutoSellRL.Timers.StartAutoSell;
import xyz.pelrovik.play.ChestAutoSellRL.Utils.Utility;

public class CASCore extends JavaPlugin {

    /**
     * Set to true only inside checkUpdates; it stays false when no update is found or when the
     * check throws.
     */
    public static boolean needsUpdate = false;
    public Economy econ;
    /**
     * Looked up when the plugin object is constructed, before onEnable runs, so it holds null if
     * no plugin named Essentials is registered at that moment.
     */
    public Essentials ess = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");

    @Override
    public void onEnable() {
        // Copies the bundled default values into the loaded config, and saveConfig then writes
        // them out, so keys such as activation-line exist on disk.
        getConfig().options().copyDefaults(true);
        saveConfig();

        checkUpdates();
        debug();
        initializeObjects();

        checkIfAvailable();

        new Metrics(this);
        new OnPlayerJoin(this);
        new OnPlace(this);
        new SetupEconomy(this);
        LoadData.load();
        StartAutoSell.startAutoSell();
        new AmountTimer(this);
        new MainCommand(this);
    }

    private void checkIfAvailable(){
        if(getServer().getPluginManager().getPlugin("Essentials") == null) {
            Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.prefix + "&cEssentials was not detected. This may be incorrect but if you don't have essentials please "
                    + "install it."));
        }
    }

    private void initializeObjects(){
        // Counts only the top-level keys of saved-data.yml; with keys 1, 2 and 3 initialSize
        // becomes 3, and with no file it keeps its default 0.
        File file = new File(this.getDataFolder() + "/saved-data.yml");
        if(!file.exists()){
            return;
        }
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        initialSize = yaml.getKeys(false).size();
    }

    @Override
    public void onDisable() {
        // Unloading runs before SaveSize is created on the same shutdown path.
        LoadData.unload();
        new SaveSize(this);
    }

    private void debug(){

    }

    private static int initialSize;
    public static int getInitialSize(){
        return initialSize;
    }

    public void checkUpdates() {
        Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.prefix + "&aChecking for update..."));
        UpdateChecker updater = new UpdateChecker(this, 62711);
        try {
            if (updater.checkForUpdates()) {
                needsUpdate = true;
                Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.prefix + "&cThis plugin is outdated. &lPlease update."));
                Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.prefix + "&cLink: &9https://updates.example/cas"));
                Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.prefix + "&cChangelog: &9updates.example/cas-changelog.txt"));
            } else {
                Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.prefix + "&aNo update needed. You are up to date."));
            }
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage(Messages.prefix + ChatColor.RED + "Could not proceed update-checking.");
        }
    }
}
