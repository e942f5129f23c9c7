package xyz.pelrovik.play.ChestAutoSellRL.Listeners;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.pelrovik.play.ChestAutoSellRL.CASCore;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.Info.Messages;
import xyz.pelrovik.play.ChestAutoSellRL.Utils.Utility;

/**
 * This class is used to notify the user if there is an update when a player joins who has permission.
 */
public class OnPlayerJoin implements Listener {

    protected CASCore main;

    public OnPlayerJoin(CASCore main){
        this.main = main;
        Bukkit.getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        final Player player = event.getPlayer();
        // Runs 20 ticks after joining, about one second at the normal tick rate, on the main
        // thread, as the Bukkit API needs.
        new BukkitRunnable() {
            @Override
            public void run() {
                // Only holders of cas.admin see the notice, and only when the check at enable
                // found an update.
                if(player.hasPermission("cas.admin")) {
                    if (CASCore.needsUpdate) {
                        player.sendMessage(Utility.color(Messages.prefix + "&cThis plugin is outdated. &lPlease update."));
                        player.sendMessage(Utility.color(Messages.prefix + "&cLink: &9https://updates.example/cas"));
                        player.sendMessage(Utility.color(Messages.prefix + "&cChangelog: &9updates.example/cas-changelog.txt"));
                    }
                }
            }
        }.runTaskLater(main, 20);
    }

}
