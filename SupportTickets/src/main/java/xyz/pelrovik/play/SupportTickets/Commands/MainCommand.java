/*
 * Dispatches /ticket subcommands to the command classes. Console senders, missing arguments and
 * "help" show CommandHelp; create and end need only one argument; every other subcommand needs a
 * second argument and the admin permission before it is matched by name, case-insensitively.
 */
package xyz.pelrovik.play.SupportTickets.Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.pelrovik.play.SupportTickets.Handlers.Messages;
import xyz.pelrovik.play.SupportTickets.Handlers.Permissions;
import xyz.pelrovik.play.SupportTickets.STCore;
import xyz.pelrovik.play.SupportTickets.Utils.Utility;

public class MainCommand implements CommandExecutor {

    public STCore main;

    /**
     * Registration happens on construction; STCore.onEnable creates this once, and "ticket" must
     * be declared by the plugin or getPluginCommand yields null.
     */
    public MainCommand(STCore main) {
        this.main = main;
        // Register the command
        Bukkit.getPluginCommand("ticket").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-player senders get help and return here, so the later cast to Player holds.
        if(args == null || !(sender instanceof Player)) {
            CommandHelp.send(sender);
            return true;
        }

        if(args.length == 0) {
            CommandHelp.send(sender);
            return true;
        }

        String firstarg = args[0];

        // Check for help
        if(firstarg.equalsIgnoreCase("help")) {
            CommandHelp.send(sender);
            return true;
        }

        Player player = (Player) sender;

        if(firstarg.equalsIgnoreCase("create")) {
            CreateTicket.create(player);
            return true;
        } else if(firstarg.equalsIgnoreCase("end")) {
            EndTicket.end(player);
            return true;
        }

        // A missing second argument shows the help.
        try {
            if(args[1] == null) {
                CommandHelp.send(sender);
                return true;
            }
        } catch (Exception ex) {
            CommandHelp.send(sender);
            return true;
        }

        String secondarg = args[1];

        // Admin commands.
        if(!player.hasPermission(Permissions.Admin)) {
            return true;
        } else if(firstarg.equalsIgnoreCase("answer")) {
            AnswerTicket.add(player, secondarg);
            return true;
        } else if(firstarg.equalsIgnoreCase("forceend")) {
            ForceEndTicket.end(player, secondarg);
            return true;
        } else if(firstarg.equalsIgnoreCase("resolve")) {
            ResolveTicket.resolveTicket(player, secondarg);
            return true;
        } else if(firstarg.equalsIgnoreCase("ban")) {
            BlacklistPlayer.add(player, secondarg);
            return true;
        } else if(firstarg.equalsIgnoreCase("unban")) {
            BlacklistPlayer.remove(player, secondarg);
            return true;
        } else {
            // The command did not match any.
            player.sendMessage(Utility.color(Messages.Prefix + "&7Invalid arguments. Use &9/ticket help &7to see commands."));
            return true;
        }

    }

}
