/*
 * Registers and runs pw-help, which prints command lists chosen by permission. A sender that is
 * not a player is pointed to the console help command instead. A player needs dpw.help or
 * dpw.adminhelp. The first shows the player section and the second the admin section, and a player
 * who holds both sees both, player section first.
 */
package xyz.pelrovik.play.DPlayerWarps.essentials;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.DPlayerWarps.Core;

public class Help implements CommandExecutor {

    protected Core main;

    public Help(Core main){
        this.main = main;
        main.getCommand("pw-help").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(main.PREFIX + main.color("&cYou must be a player to execute this command. If you are console, please execute &bdpw-consolehelp"));
            return true;
        }
        Player player = (Player) sender;
        // Refusal needs both permissions to be missing, so a holder of dpw.adminhelp alone gets
        // through and sees only the admin block.
        if(!sender.hasPermission("dpw.help") && !sender.hasPermission("dpw.adminhelp")){
            player.sendMessage(main.PREFIX + main.color("You do not have permission to do this."));
            return true;
        }

        if(player.hasPermission("dpw.help")){
            sender.sendMessage(main.color("&c&m------------------&r &dDPlayer&5Warps &c&m------------------"));
            sender.sendMessage(main.color("&a&l» &3pw &a| &9Opens DPlayerWarps GUI."));
            sender.sendMessage(main.color("&a&l» &3pw-warp <username> &a| &9Warp to A Players Warp"));
            sender.sendMessage(main.color("&a&l» &3pw-create &a| &9Creates New Warp"));
            sender.sendMessage(main.color("&a&l» &3pw-delete &a| &9Deletes Your Warp"));
            sender.sendMessage(main.color("&a&l» &3pw-move &a| &9Moves Your Warp To Your Pos"));
            sender.sendMessage(main.color("&a&l» &3pw-private <on/off> &a| &9Turns on/off private warps."));
            sender.sendMessage(main.color("&a&l» &3pw-trust <username> &a| &9If private, allows players to your warp."));
        }

        // This is a separate if, not an else-if, so the admin list is added after the player list
        // rather than replacing it.
        if(player.hasPermission("dpw.adminhelp")){
            sender.sendMessage(main.color("&c&m------------&r &dDPlayer&5Warps Admin &c&m------------"));
            sender.sendMessage(main.color("&a&l» &3pw-amove <username> &a| &9Moves a Players Warp To Your Pos"));
            sender.sendMessage(main.color("&a&l» &3pw-adelete <username> &a| &9Deletes a Players Warp"));
        }

        // Each path returns true, so Bukkit never prints the command's usage text.
        return true;
    }
}
