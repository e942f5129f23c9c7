/*
 * Handles the "cas" command and binds itself to it in its constructor. Only senders with cas.admin
 * get past the first check. No argument shows help, and "reload" or "debug", in any case, runs the
 * matching action and replies.
 */
package xyz.pelrovik.play.ChestAutoSellRL.Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import xyz.pelrovik.play.ChestAutoSellRL.CASCore;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.Info.Messages;
import xyz.pelrovik.play.ChestAutoSellRL.Utils.Utility;

public class MainCommand implements CommandExecutor {

    protected CASCore main;

    public MainCommand(CASCore main){
        this.main = main;
        // getPluginCommand returns null when "cas" is not declared in the plugin description, so
        // the binding depends on that declaration.
        Bukkit.getPluginCommand("cas").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!sender.hasPermission("cas.admin")){
            sender.sendMessage(Messages.prefix + Utility.color("&cYou do not have permission to do this."));
            return true;
        }

        // Both a null and an empty argument array fall back to the help list.
        if(args == null || args.length == 0){
            HelpCommand.send(sender);
            return true;
        }
        String type = args[0];

        if(type.equalsIgnoreCase("reload")){
            ReloadConfig.activate();
            sender.sendMessage(Messages.prefix + Utility.color("&9Config reloaded."));
            return true;
        }
        else if(type.equalsIgnoreCase("debug")){
            CreateDebug.create();
            sender.sendMessage(Messages.prefix + Utility.color("&9debug.txt&7 has been created in the plugins folder."));
            sender.sendMessage(Utility.color("&3Please go to &6https://support.example/invite &3and create a ticket if you have a problem."));
            return true;
        }
        else{
            // An unknown subcommand is ignored; returning true stops Bukkit from printing the
            // command's usage text.
            return true;
        }
    }
}
