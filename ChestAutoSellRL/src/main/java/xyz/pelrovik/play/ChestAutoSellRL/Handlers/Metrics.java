package xyz.pelrovik.play.ChestAutoSellRL.Handlers;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics for ChestAutoSellRL. bStats is shaded into the jar and relocated into this plugin's package.
 */
public class Metrics extends org.bstats.bukkit.Metrics {

    /**
     * The plugin's id on bStats, which bStats gives when the plugin is added there.
     */
    public static final int SERVICE_ID = 0;

    public Metrics(JavaPlugin plugin){
        super(plugin, SERVICE_ID);
    }

}
