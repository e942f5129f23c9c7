/*
 * Serves as the plugin's entry point. On enable it creates the data folders, looks up a Vault
 * economy, constructs each command and listener object with a reference back to itself, and then
 * installs the default config. It also manages per-player storage: one YAML file per UUID under
 * the PlayerDatabase folder. Callers use it in three steps: getPlayerDataFile finds or creates the
 * file, getPlayerFile loads it, and savePlayerFile writes the edited configuration back to that
 * same File. The static economy field is shared by every caller and stays null when no provider
 * was found.
 */
package xyz.pelrovik.play.DPlayerWarps;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.pelrovik.play.DPlayerWarps.GUI.CloseEvent;
import xyz.pelrovik.play.DPlayerWarps.GUI.OpenGUI;
import xyz.pelrovik.play.DPlayerWarps.admincommands.AdminDelete;
import xyz.pelrovik.play.DPlayerWarps.admincommands.AdminMove;
import xyz.pelrovik.play.DPlayerWarps.commands.CreateWarp;
import xyz.pelrovik.play.DPlayerWarps.commands.DeleteWarp;
import xyz.pelrovik.play.DPlayerWarps.commands.MoveWarp;
import xyz.pelrovik.play.DPlayerWarps.commands.SetPrivate;
import xyz.pelrovik.play.DPlayerWarps.commands.TeleportWarp;
import xyz.pelrovik.play.DPlayerWarps.commands.TrustPlayers;
import xyz.pelrovik.play.DPlayerWarps.commands.UnTrustPlayers;
import xyz.pelrovik.play.DPlayerWarps.essentials.CreatePlayerFile;
import xyz.pelrovik.play.DPlayerWarps.essentials.Help;

public class Core extends JavaPlugin {

    /**
     * A relative path, so it resolves against the server's working directory rather than the
     * plugin's data folder.
     */
    public static File file_dir = new File("plugins//DPlayerWarps");
    public static File database_dir = new File(file_dir , "PlayerDatabase");
    public final String PREFIX = ChatColor.translateAlternateColorCodes('&', "&dDPlayer&cWarps&1 » &3");

    //Vault Integration
    public static Economy economy = null;

    @Override
    public void onEnable() {

        //Creating Plugin Directory, if it doesn't exist.

        if (file_dir.exists() == false) {
            // mkdir creates a single level only, so the plugin folder has to exist before the
            // database folder inside it is made below.
            file_dir.mkdir();
        }

        //Creating Player Database Directory, if it doesn't exist

        if (database_dir.exists() == false){
            database_dir.mkdir();
        }

        // A missing Vault only produces this console warning; enabling still continues with
        // economy left null.
        if (setupEconomy() == false) {

            Bukkit.getConsoleSender().sendMessage(color("&a-------------------------------------------------------------"));
            Bukkit.getConsoleSender().sendMessage(color("&4DPlayerWarps - Vault Not Found!"));
            Bukkit.getConsoleSender().sendMessage(color("&cIf you turn &4'create-costs-money'&c to true in the config"));
            Bukkit.getConsoleSender().sendMessage(color("&cthe plugin will return an error. Please install vault."));
            Bukkit.getConsoleSender().sendMessage(color("&a-------------------------------------------------------------"));
        }

        registerFeatures();
        registerConfigs();
    }

    //Registering Features:

    public void registerFeatures() {

        new Help(this);
        new CreateWarp(this);
        new DeleteWarp(this);
        new TeleportWarp(this);
        new MoveWarp(this);
        new SetPrivate(this);
        new TrustPlayers(this);
        new UnTrustPlayers(this);
        new AdminMove(this);
        new AdminDelete(this);
        new OpenGUI(this);
        new CloseEvent(this);

        new CreatePlayerFile(this);
    }

    //Registering Config
    public void registerConfigs() {
        // copyDefaults merges keys from the bundled config.yml into the loaded one, and
        // saveDefaultConfig writes the bundled file only when none exists on disk yet.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        // A stored config-version of exactly the integer 1 gets the on-disk file deleted,
        // rewritten from the bundled default and reloaded. Any other number, a string or a missing
        // key leaves the file as it is.
        if (getConfig().get("config-version") instanceof Integer) {
            if (((int)getConfig().get("config-version")  == 1)) {
                File configFile = new File(this.getDataFolder(), "config.yml");
                configFile.delete();
                saveDefaultConfig();
                reloadConfig();
            }
        }
    }

    //Internal Methods:

    public String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public File getPlayerDataFile(String uuid) {

        File playerDataFile = new File(Core.database_dir, uuid+".yml");

        // A missing file is created empty, and getPlayerFile then loads it as an empty
        // configuration. If creation fails, the method returns null instead of a File.
        if (!(playerDataFile.exists())) {
            try {
                playerDataFile.createNewFile();
            }catch (IOException e) {
                return null;
            }
        }

        return playerDataFile;
    }

    /**
     * If loading fails, this throws rather than return an empty configuration, so no caller saves
     * that over the player's stored warp.
     */
    public FileConfiguration getPlayerFile(String uuid, File playerDataFile) {
        FileConfiguration cfg = new YamlConfiguration();
        try {
            cfg.load(playerDataFile);
        }
        catch (Exception e) {
            throw new IllegalStateException("Could not load " + playerDataFile, e);
        }

        return cfg;
    }

    public void savePlayerFile(FileConfiguration cfg, String uuid, File playerDataFile) {
        try {
            cfg.save(playerDataFile);
        }
        catch (Exception e) { }
    }

    private boolean setupEconomy() {

        // Without Vault its Economy class cannot be loaded, so there is nothing to look up.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }

        // The provider is whichever Economy implementation registered with the services manager.
        // With Vault present but no economy plugin, the registration is null and this returns
        // false.
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);

        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }

        return (economy != null);
    }
}
