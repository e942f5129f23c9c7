package xyz.pelrovik.play.ChestAutoSell;

import org.bukkit.ChatColor;

public class Utility {

	/**
	 * Turns & colour codes into Minecraft's, e.g. "&aSelling..." into green text.
	 */
	public static String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
