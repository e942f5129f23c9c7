/*
 * Lets a permitted sender preview the chat welcome message by reading the same chatJoinMessageText
 * list that the first-join listener sends, with each line's & codes turned into colors.
 */
package xyz.pelrovik.play.FirstJoinMessage.commands;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import xyz.pelrovik.play.FirstJoinMessage.Main;

public class MessageTest implements CommandExecutor {

	Main mainRef = Main.getPlugin(Main.class);
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Permission check
        if (!sender.hasPermission("fjm.welcometest")) {
            sender.sendMessage(color("&4You do not have permission to do this."));
            return true;
        }
        // Sends the welcome message from config
        List<String> chatJoinMessage = mainRef.getConfig().getStringList("chatJoinMessageText");
        for (String msg: chatJoinMessage) {
        	sender.sendMessage(color(msg));
        }
        return true;
	}
	
	 // Color method
    private String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
