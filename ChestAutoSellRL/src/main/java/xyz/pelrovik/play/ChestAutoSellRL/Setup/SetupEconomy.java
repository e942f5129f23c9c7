package xyz.pelrovik.play.ChestAutoSellRL.Setup;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

import xyz.pelrovik.play.ChestAutoSellRL.CASCore;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.Info.Messages;
import xyz.pelrovik.play.ChestAutoSellRL.Utils.Utility;

/**
 * Hands the Economy that Vault registers to the plugin as main.econ, through which signs pay their owners.
 */
public class SetupEconomy {

    protected CASCore main;

    public SetupEconomy(CASCore main){
        this.main = main;
        // Without Vault its Economy class cannot be loaded, so there is nothing to look up.
        RegisteredServiceProvider<Economy> rsp = main.getServer().getPluginManager().getPlugin("Vault") == null ? null
                : main.getServer().getServicesManager().getRegistration(Economy.class);
        if(rsp == null){
            Bukkit.getConsoleSender().sendMessage(Utility.color(Messages.prefix + "&cNo economy was found through Vault. Please install Vault "
                    + "and an economy plugin, or signs cannot sell."));
            return;
        }
        main.econ = rsp.getProvider();
    }
}
