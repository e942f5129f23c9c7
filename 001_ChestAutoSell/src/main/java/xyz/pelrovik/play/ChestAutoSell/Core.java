package xyz.pelrovik.play.ChestAutoSell;

import com.earth2me.essentials.Essentials;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.pelrovik.play.ChestAutoSell.Updates.UpdateChecker;

public class Core extends JavaPlugin {



    Essentials ess = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");

    private static Economy econ = null;

    public static boolean needsUpdate = false;

    public void onEnable() {
        try {
            Bukkit.getConsoleSender().sendMessage(Utility.color(prefix() + "&aChecking for update..."));

            UpdateChecker updater = new UpdateChecker(this, 61753);
            if (updater.checkForUpdates()) {
                Core.needsUpdate = true;
                Bukkit.getConsoleSender().sendMessage(Utility.color(prefix() + "&cThis plugin is outdated. &lPlease update."));
                Bukkit.getConsoleSender().sendMessage(Utility.color(prefix() + "&cLink: &9https://downloads.example/plugin"));
            }else{
                Bukkit.getConsoleSender().sendMessage(Utility.color(prefix() + "&aNo update needed. You are up to date."));
            }
        }catch (Exception ex){
            Bukkit.getConsoleSender().sendMessage(prefix() + ChatColor.RED+"Could not proceed update-checking, plugin disabled!");
        }



        File datafile = new File(getDataFolder() + "/data.yml");
        if (!datafile.exists()) {
            try {
                datafile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        YamlConfiguration data = YamlConfiguration.loadConfiguration(datafile);




        new Metrics(this);
        new SignPlace(this);
        new onPlayerJoin(this);
        new SignRemove(this);
        new ReloadConfig(this);
        saveDefaultConfig();
        if (!setupEconomy()) {
            getLogger().severe("-=-=-=-=-=-=-= ChestAutoSell=-=-=-=-=-=-=-");
            getLogger().severe("Disabled due to no Vault dependency found!");
            getLogger().severe("You can download Vault here: https://www.spigotmc.org/resources/vault.34315/");
            getLogger().severe("-=-=-=-=-=-=-= ChestAutoSell=-=-=-=-=-=-=-");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        if (Bukkit.getPluginManager().getPlugin("Essentials") == null) {
            getLogger().severe("-=-=-=-=-=-=-= ChestAutoSell=-=-=-=-=-=-=-");
            getLogger().severe("Disabled due to no Essentials dependency found!");
            getLogger().severe("You can download EssentialsX here: https://www.spigotmc.org/resources/essentialsx.9089/");
            getLogger().severe("-=-=-=-=-=-=-= ChestAutoSell=-=-=-=-=-=-=-");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        for (String UUIDString : data.getKeys(false)) {
            for (String ID : data.getConfigurationSection(UUIDString).getKeys(false)) {
                RunTimer(Bukkit.getOfflinePlayer(UUID.fromString(UUIDString)), Integer.valueOf(ID));
            }
        }
    }

    // Counts down once per second on the sign and sells the attached chest's contents when it reaches zero.
    public void RunTimer(final OfflinePlayer player, final int ID) {
        File datafile = new File(getDataFolder() + "/data.yml");
        final YamlConfiguration data = YamlConfiguration.loadConfiguration(datafile);
        final Location block = (Location) data.get(player.getUniqueId().toString() + "." + ID);
        new BukkitRunnable() {
            int i = getConfig().getInt("sell-time");

            public void run() {
                if (block.getBlock().equals(null) || !(block.getBlock().getType() == Material.SIGN || block.getBlock().getType() == Material.WALL_SIGN || block.getBlock().getType() == Material.SIGN_POST)) {
                    cancel();
                    data.set(player.getUniqueId().toString() + "." + ID, null);
                    try {
                        data.save(datafile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (i-- == 0) {
                    Sign sign = (Sign) block.getBlock().getState();
                    i = getConfig().getInt("sell-time");
                    org.bukkit.material.Sign s = (org.bukkit.material.Sign) block.getBlock().getState().getData();
                    Block attached = sign.getBlock().getRelative(s.getAttachedFace());
                    sign.setLine(3, Utility.color("&aSelling..."));
                    sign.update();
                    Chest chest = (Chest) attached.getState();
                    double totalAmount = 0.0D;
                    ItemStack[] contents;
                    int length = (contents = chest.getInventory().getContents()).length;
                    for (int i = 0; i < length; i++) {
                        ItemStack items = contents[i];
                        if ((items != null) && (!items.hasItemMeta()) &&
                                (Core.this.ess.getWorth().getPrice(items) != null)) {
                            double price = Core.this.ess.getWorth().getPrice(items).doubleValue() * items.getAmount();
                            Core.econ.depositPlayer(player, price);
                            chest.getInventory().clear(i);
                            totalAmount += price;
                        }
                    }
                    chest.update();
                    return;
                }
                Sign sign = (Sign) block.getBlock().getState();
                sign.setLine(3, Utility.color("&a" + i + "s"));
                sign.update();
            }
        }.runTaskTimer(this, 0L, 20L);
    }

    private boolean setupEconomy() {
        if (Bukkit.getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = (Economy) rsp.getProvider();
        return econ != null;
    }

    public static String prefix() {
        if (getPlugin(Core.class).getConfig().getString("prefix") == null) {
            return Utility.color("&a[&6Chest&fAuto&5Sell&a] ");
        }
        return Utility.color(getPlugin(Core.class).getConfig().getString("prefix") + " ");
    }
}
