package xyz.pelrovik.play.SupportTickets.Utils;

import org.bukkit.ChatColor;

public class Utility {

    /**
     * Turns & colour codes into Minecraft's, e.g. "&aYou marked this ticket as resolved." into green text.
     */
    public static String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

}
