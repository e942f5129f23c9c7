/*
 * Sends the chatJoinMessageText lines to a player on their first join when chatEnabled is true,
 * after a configured delay, and then logs the delivery to the server log. Constructing the
 * listener registers it with the plugin manager.
 */
package xyz.pelrovik.play.FirstJoinMessage.events;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import xyz.pelrovik.play.FirstJoinMessage.Main;

public class firstJoinMessage implements Listener {

	protected Main main;

	Main mainRef = Main.getPlugin(Main.class);

	public firstJoinMessage(Main main) {
		this.main = main;
		Bukkit.getPluginManager().registerEvents(this, this.main);
	}

	@EventHandler
	public void onFirstJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if (player.hasPlayedBefore()) {
			return;
		}
		if (!main.getConfig().getBoolean("chatEnabled"))
			return;
		// The delay is 20 * chatJoinMessageTime + 20 ticks, one second longer than the configured
		// number of seconds, so a time of 0 still waits 20 ticks.
		Bukkit.getScheduler().runTaskLater(main, () -> {
			// Sends the join message in chat
			List<String> chatJoinMessage = main.getConfig().getStringList("chatJoinMessageText");
			for (String msg : chatJoinMessage) {
				player.sendMessage(color(msg));
			}
			Logger logger = Logger.getLogger("Minecraft");
			logger.info(player.getName() + " was sent the FirstJoinMessage welcome message.");
		}, 20 * main.getConfig().getInt("chatJoinMessageTime") + 20);
	}

	// Color method
	private String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
