/*
 * On each join, a task waits 20 ticks and then sends the outdated-plugin notice, but only if the
 * update check flagged one and the player has chestautosell.admin or is an operator. Separately
 * and straight away, a player already present as a key in reportTo has their value set to true.
 * Players missing from the map are left out of it.
 */
package xyz.pelrovik.play.ChestAutoSell;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class onPlayerJoin implements Listener {
	protected Core main;

	public onPlayerJoin(Core main) {
		this.main = main;
		Bukkit.getPluginManager().registerEvents(this, main);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		final Player player = event.getPlayer();

		new BukkitRunnable() {
			@Override
			public void run() {
				if(Core.needsUpdate && (player.hasPermission("chestautosell.admin") || player.isOp())) {
					player.sendMessage(Utility.color(Core.prefix() + "&cThis plugin is outdated. Please update."));
					player.sendMessage(Utility.color(Core.prefix() + "&cLink: &9https://www.spigotmc.org/resources/chestautosell-1-8-x-1-13-x-essentials-vault.61753/"));
				}
			}
		}.runTaskLater(main, 20L);

		if (!main.reportTo.containsKey(player)) return;


		main.reportTo.put(player, true);

	}
}
