// Stand-in plugin for Vault (stubs/): registers an in-memory economy; /money shows and changes balances.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy {
    private final Map<UUID, Double> balances = new HashMap<>();

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, this, this, ServicePriority.Normal);
        getCommand("money").setExecutor((sender, command, label, args) -> {
            if (args.length < 1) {
                return false;
            }
            OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
            if (args.length > 1) {
                depositPlayer(player, Double.parseDouble(args[1]));
            }
            sender.sendMessage(String.format("%s has %.2f", args[0], getBalance(player)));
            return true;
        });
    }

    @Override
    public double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player.getUniqueId(), 0.0);
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        balances.put(player.getUniqueId(), getBalance(player) + amount);
        return new EconomyResponse(amount, getBalance(player));
    }

    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        // Nothing checks the balance first, so a withdrawal can take it below zero; Vault's
        // Economy interface lets a provider refuse with a failure response instead.
        depositPlayer(player, -amount);
        return new EconomyResponse(amount, getBalance(player));
    }
}
