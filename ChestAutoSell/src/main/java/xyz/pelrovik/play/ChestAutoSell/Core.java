/*
 * Plugin entry point that runs an update check, makes sure data.yml exists, registers the
 * listeners and the command handler, and requires a Vault economy and Essentials before restarting
 * a sell timer for every saved sign. data.yml maps each owner's UUID to numbered sign IDs, and
 * each ID holds that sign's Location. RunTimer reads one such entry and then counts down once per
 * second on the sign's last line. At zero it sells the chest's contents at Essentials worth
 * prices, pays through the Vault economy and starts counting again.
 */
package xyz.pelrovik.play.ChestAutoSell;

import com.earth2me.essentials.Essentials;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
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
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.pelrovik.play.ChestAutoSell.Updates.UpdateChecker;

public class Core extends JavaPlugin {
	/**
	 * Per-player flag; the join listener only changes entries whose key is already present,
	 * setting them to true.
	 */
	public HashMap<Player, Boolean> reportTo = new HashMap<>();
	/**
	 * Looked up when Core is constructed, before onEnable's Essentials check runs; RunTimer reads
	 * worth prices through it.
	 */
	Essentials ess = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");

	/**
	 * Set by setupEconomy; when it stays null, onEnable disables the plugin before any timer is
	 * restarted.
	 */
	private static Economy econ = null;
	/**
	 * Set by the update check below and read by the join listener to warn admins.
	 */
	public static boolean needsUpdate = false;

	@Override
	public void onEnable() {
		// A failing update check only logs a message, and startup carries on.
		try {
			Bukkit.getConsoleSender().sendMessage(Utility.color(prefix() + "&aChecking for update..."));
			UpdateChecker updater = new UpdateChecker(this, 61753);
			if (updater.checkForUpdates()) {
				needsUpdate = true;
				Bukkit.getConsoleSender().sendMessage(Utility.color(prefix() + "&cThis plugin is outdated. Please update."));
				Bukkit.getConsoleSender().sendMessage(Utility.color(prefix() + "&cLink: &9https://www.spigotmc.org/resources/chestautosell-1-8-x-1-13-x-essentials-vault.61753/"));
			} else {
				Bukkit.getConsoleSender().sendMessage(Utility.color(prefix() + "&aNo update needed. You are up to date."));

			}
		} catch (Exception ex) {
			Bukkit.getConsoleSender().sendMessage(prefix() + ChatColor.RED + "Could not proceed update-checking, plugin disabled!");
		}

		// Created empty on first run; a creation failure is only printed and startup continues.
		final File datafile = new File(getDataFolder() + "/data.yml");


		if (!datafile.exists()) {
			try {
				datafile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		final YamlConfiguration data = YamlConfiguration.loadConfiguration(datafile);

		// Each of the four constructors after Metrics registers itself with the server, either as
		// an event listener or as the cas command executor.
		new Metrics(this);
		new SignPlace(this);
		new onPlayerJoin(this);
		new SignRemove(this);
		new ReloadConfig(this);


		// Writes the bundled config.yml only when none exists yet; sell-time and prefix are read
		// from it.
		this.saveDefaultConfig();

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

		// Top-level keys are owner UUIDs, and the keys below each are sign IDs. For example, an
		// owner with IDs 0 and 2 gets two timers. A key that is not a UUID or not a number throws
		// and ends the loop.
		for (String UUIDString : data.getKeys(false)) {
			for (String ID : data.getConfigurationSection(UUIDString).getKeys(false)) {
				RunTimer(Bukkit.getOfflinePlayer(UUID.fromString(UUIDString)), Integer.valueOf(ID));
			}
		}
	}

	/**
	 * Reads the sign's Location once, then schedules a task that runs every 20 ticks starting now.
	 * The lambda-like task keeps its own countdown i, separate from every other sign's timer.
	 */
	public void RunTimer(final OfflinePlayer player, final int ID) {
		final File datafile = new File(getDataFolder() + "/data.yml");
		YamlConfiguration data = YamlConfiguration.loadConfiguration(datafile);
		final Location signLocation = (Location) data.get(player.getUniqueId().toString() + "." + ID);

		// Counts down once per second; when it reaches zero the attached chest is sold
		new BukkitRunnable() {
			int i = getConfig().getInt("sell-time");

			public void run() {
				// Stops once the block is no longer a sign of any kind, and drops that sign's entry from
				// data.yml, read anew so that entries saved since this timer started are kept.
				if (signLocation.getBlock().equals(null) || !(signLocation.getBlock().getType() == Material.SIGN || signLocation.getBlock().getType() == Material.WALL_SIGN || signLocation.getBlock().getType() == Material.SIGN_POST)) {
					cancel();
					YamlConfiguration data = YamlConfiguration.loadConfiguration(datafile);
					data.set(player.getUniqueId().toString() + "." + ID, null);
					try {
						data.save(datafile);
					} catch (IOException e) {
						e.printStackTrace();
					}
					return;
				}
				// Post-decrement: with sell-time 3 the sign shows 2s, 1s and 0s, and the fourth
				// run sells. After that, later runs show 2s again, so a sale comes every fourth
				// second.
				if (i-- == 0) {
					Sign sign = (Sign) signLocation.getBlock().getState();
					// Read anew each cycle, so a config reload takes effect from the next
					// countdown.
					i = getConfig().getInt("sell-time");
					// The legacy material data gives the face the sign is attached to: the block
					// behind a wall sign or below a post.
					org.bukkit.material.Sign s = (org.bukkit.material.Sign) signLocation.getBlock().getState().getData();
					Block attached = sign.getBlock().getRelative(s.getAttachedFace());
					sign.setLine(3, Utility.color("&aSelling..."));
					sign.update();
					Chest chest = (Chest) attached.getState();

					// Stacks with item meta or with no worth stay in the chest. Each other stack
					// pays its unit worth times its amount before it is removed; for example, 16
					// items worth 2.5 each deposit 40.0.
					for(ItemStack items : chest.getInventory().getContents()) {
						if(items == null) continue;
						if(items.hasItemMeta()) continue;
						if(ess.getWorth().getPrice(items) == null) continue;

						double price = ess.getWorth().getPrice(items).doubleValue() * items.getAmount();

						econ.depositPlayer(player, price);
						chest.getInventory().removeItem(items);
					}
					chest.update();
					return;
				}
				Sign sign = (Sign) signLocation.getBlock().getState();
				sign.setLine(3, Utility.color("&a" + i + "s"));
				sign.update();
			}

		}.runTaskTimer(this, 0L, 20L);

	}

	/**
	 * Returns true only when the Vault plugin is loaded and the registered Economy service gives a
	 * non-null provider, which is then kept in econ.
	 */
	private boolean setupEconomy() {
		if (Bukkit.getPluginManager().getPlugin("Vault") == null) return false;
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		if (econ != null) return true;
		return false;
	}

	/**
	 * Reads the current config on every call and adds a trailing space. When the key is absent, a
	 * fixed coloured default is used instead.
	 */
	public static String prefix() {
		if (getPlugin(Core.class).getConfig().getString("prefix") == null) {
			return Utility.color("&a[&6Chest&fAuto&5Sell&a] ");
		} else return Utility.color(getPlugin(Core.class).getConfig().getString("prefix") + " ");
	}
}
