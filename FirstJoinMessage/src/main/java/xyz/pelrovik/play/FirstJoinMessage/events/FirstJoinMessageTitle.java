/*
 * Shows a title to a player on their first join when titleEnabled is true, after a configured
 * delay, using a task on the server scheduler. The constructor registers the listener with the
 * plugin manager, so creating the object is enough to activate it.
 */
package xyz.pelrovik.play.FirstJoinMessage.events;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import xyz.pelrovik.play.FirstJoinMessage.Main;
import xyz.pelrovik.play.FirstJoinMessage.Utility;

public class FirstJoinMessageTitle implements Listener {

    protected Main main;

    Main mainRef = Main.getPlugin(Main.class);
    
    public FirstJoinMessageTitle(Main main) {
        this.main = main;
        Bukkit.getPluginManager().registerEvents(this, mainRef);
    }

    @EventHandler
    public void onFirstJoin(PlayerJoinEvent event) {
    	Main main = Main.getPlugin(Main.class);
        Player player = event.getPlayer();
        if (player.hasPlayedBefore()) {
            return;
        }
        if (!main.getConfig().getBoolean("titleEnabled")) return;
        // The delay is in ticks, 20 * titleJoinMessageTime + 20; a time of 3 gives 80 ticks, about
        // four seconds at the normal 20 ticks per second. The delay is read at join time, but the
        // title and subtitle are read when the task fires, so a reload in between changes the
        // text.
        Bukkit.getScheduler().runTaskLater(main, () -> {
            // Sends the title join message
            String title = main.getConfig().getString("titleJoinMessageTitle");
            String subtitle = main.getConfig().getString("titleJoinMessageSubtitle");
            Utility.sendTitle(player, color(title), subtitle);
            }
        , 20 * main.getConfig().getInt("titleJoinMessageTime") + 20);
    }
    
    // Color method
    private String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
