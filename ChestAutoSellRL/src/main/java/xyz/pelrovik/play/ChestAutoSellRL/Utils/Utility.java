package xyz.pelrovik.play.ChestAutoSellRL.Utils;

import org.bukkit.ChatColor;

public class Utility {

    /**
     * Turns & colour codes into Minecraft's, e.g. "&9Starting up..." into blue text.
     */
    public static String color(String string){
        return ChatColor.translateAlternateColorCodes('&', string);
    }

}
