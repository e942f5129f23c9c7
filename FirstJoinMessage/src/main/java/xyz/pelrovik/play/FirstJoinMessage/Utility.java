package xyz.pelrovik.play.FirstJoinMessage;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utility {

	/**
	 * Shows the title, with the subtitle under it, to the player. & colour codes are translated in both.
	 */
	public static void sendTitle(Player player, String title, String subtitle) {
		player.sendTitle(color(title), color(subtitle));
	}

	// Color method
	private static String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
