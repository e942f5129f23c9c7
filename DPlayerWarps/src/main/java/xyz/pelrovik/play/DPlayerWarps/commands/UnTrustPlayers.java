/*
 * Runs the pw-untrust command, which takes one name off the sender's trustedPlayers list in their
 * per-player YAML data. onCommand checks these conditions in order before it reads the argument:
 * the sender is a player, holds dpw.untrust, owns a warp (hasWarp) and has set that warp private
 * (isPrivate). It then resolves the target to a player, matches the target's name against the
 * stored list, removes it and saves the file back through the same File object.
 */
package xyz.pelrovik.play.DPlayerWarps.commands;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.DPlayerWarps.Core;

public class UnTrustPlayers implements CommandExecutor {

    protected Core main;

    public UnTrustPlayers(Core main){
        this.main = main;
        // Constructing this object is what binds pw-untrust to it. The command has to be declared
        // for the plugin, or getCommand returns null here.
        main.getCommand("pw-untrust").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(main.PREFIX + main.color("&cYou must be a player to do this command."));
            return true;
        }
        Player player = (Player) sender;
        if(!sender.hasPermission("dpw.untrust")){
            player.sendMessage(main.PREFIX + main.color("&cYou cannot do this command."));
            return true;
        }
        UUID playerUUID = player.getUniqueId();
        File file = main.getPlayerDataFile(playerUUID.toString());
        FileConfiguration yamlFile = main.getPlayerFile(playerUUID.toString(), file);
        // hasWarp is stored as the text "false" or "true", not as a boolean, which is the form the
        // join listener writes for a new player.
        if(yamlFile.getString("hasWarp").equals("false")){
            player.sendMessage(main.color(main.PREFIX + "&cYou do not own a warp."));
            return true;
        }
        // A missing isPrivate key reads as false, so the player is refused until privacy has been
        // turned on.
        if(!yamlFile.getBoolean("isPrivate")){
            player.sendMessage(main.color(main.PREFIX + "&cYou warp is not privated."));
            return true;
        }
        // no target given: let Bukkit show the command usage
        if(args.length < 1){
            return false;
        }
        String targetString = args[0];
        // An online player is found as for /pw-trust, an offline one by name, so a trusted player
        // can be untrusted while away.
        Player onlineTarget = Bukkit.getPlayer(targetString);
        OfflinePlayer targetPlayer = onlineTarget != null ? onlineTarget : Bukkit.getOfflinePlayer(targetString);
        if(targetPlayer == null){
            player.sendMessage(main.PREFIX + main.color("&cThis player has never joined the server or doesn't exist."));
            return true;
        }
        // Trusted entries are player names, not UUIDs, so the lookup uses the name Bukkit reports
        // for the resolved target.
        List<String> trusted = yamlFile.getStringList("trustedPlayers");
        if(!trusted.contains(targetPlayer.getName())){
            player.sendMessage(main.PREFIX + main.color("This player is not trusted."));
            return true;
        }
        // List.remove(Object) drops only the first matching entry, so a name stored twice would
        // still leave one copy.
        trusted.remove(targetPlayer.getName());
        yamlFile.set("trustedPlayers", trusted);
        try {
            // The removal exists only in memory until this save. If the save throws, the stack
            // trace is printed and the player gets no confirmation.
            yamlFile.save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
        player.sendMessage(main.color(main.PREFIX + "&6" + targetPlayer.getName() + "&e has been removed from your trusted list."));
        return true;
    }


}
