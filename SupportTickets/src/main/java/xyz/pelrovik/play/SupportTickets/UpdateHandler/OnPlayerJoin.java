/*
 * Warns players who have the admin permission or operator status, one second after they join, that
 * the plugin is outdated; the constructor registers the listener, and each join schedules a
 * delayed task that reads the shared static flag STCore.needsUpdate.
 */
package xyz.pelrovik.play.SupportTickets.UpdateHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.STCore;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class OnPlayerJoin implements Listener {

	protected STCore main;
	
	/**
	 * Registration happens here, so constructing the object is enough to enable the join notice.
	 */
	public OnPlayerJoin(STCore main) {
		this.main = main;
		Bukkit.getPluginManager().registerEvents(this, this.main);
	}
	
	@EventHandler
	public void onJoin(final PlayerJoinEvent event) {
		final Player player = event.getPlayer();
		
		// Notify admins about an available update one second after joining
		new BukkitRunnable() {

			@Override
			public void run() {
				// The flag is read when the task runs, 20 ticks after the join, not at the moment
				// of joining.
				if (STCore.needsUpdate == true) {
					if (player.hasPermission("chestautosell.admin") || player.isOp()) {
						player.sendMessage(Utility.color(Messages.Prefix + "&cThis plugin is outdated. Please update."));
						player.sendMessage(Utility.color(Messages.Prefix + "&cLink: &9https://update-page.example/b"));
					}
				}
			}
			
		}.runTaskLater(main, 20);
	}
	
}
