/*
 * Sends the /cas usage list to one sender, one message per line. The header holds the prefix, and
 * every line goes through Utility.color so the & codes become colours.
 */
package xyz.pelrovik.play.ChestAutoSellRL.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

import xyz.pelrovik.play.ChestAutoSellRL.Managers.Info.Messages;
import xyz.pelrovik.play.ChestAutoSellRL.Utils.Utility;

public class HelpCommand {

    public static void send(CommandSender sender){
        List<String> messages = new ArrayList<>();
        messages.add("&7-=-=-=-=-=-=- " + Messages.prefix + "&7-=-=-=-=-=-=-");
        messages.add("&b&l/cas &9- &bMain command for ChestAutoSell");
        messages.add("&b&l/cas reload &9- &bReload configuration.");
        messages.add("&b&l/cas debug &9- &bCommand used for debugging help for devs.");

        for(String msg : messages){
            sender.sendMessage(Utility.color(msg));
        }
    }

}
