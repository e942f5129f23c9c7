package xyz.pelrovik.play.ChestAutoSell;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class onPlayerJoin implements Listener {

    protected Core main;
    public onPlayerJoin(Core main){
        this.main = main;
        Bukkit.getPluginManager().registerEvents(this, main);
    }



    @EventHandler
    public void onJoin(PlayerJoinEvent event){

        Player player = event.getPlayer();
        new BukkitRunnable(){

            @Override
            public void run() {
                if (Core.needsUpdate && (player.hasPermission("chestautosell.admin") || player.isOp())) {
                    player.sendMessage(Utility.color(Core.prefix()+"&cThis plugin is outdated. Please update."));
                    player.sendMessage(Utility.color(Core.prefix()+"&cLink: &9https://downloads.example/plugin"));
                }
            }
        }.runTaskLater(main, 20L);



    }


}
