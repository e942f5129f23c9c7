/*
 * Plugin entry point: on enable it hooks up the two first-join listeners, prepares the config
 * file, binds the four commands to their executors and adds metrics charts. The listeners and
 * executors read the config only when an event or command arrives, so the order of the three
 * register calls does not matter to them. The config just has to exist before a player joins or a
 * command runs.
 */
package xyz.pelrovik.play.FirstJoinMessage;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.pelrovik.play.FirstJoinMessage.commands.MessageTest;
import xyz.pelrovik.play.FirstJoinMessage.commands.TitleTest;
import xyz.pelrovik.play.FirstJoinMessage.commands.help;
import xyz.pelrovik.play.FirstJoinMessage.events.FirstJoinMessageTitle;
import xyz.pelrovik.play.FirstJoinMessage.events.firstJoinMessage;
import xyz.pelrovik.play.FirstJoinMessage.events.fjmreload;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		registerEvents();
		registerConfig();
		registerCommands();
		
		Metrics metrics = new Metrics(this);
		metrics.addCustomChart(new Metrics.SingleLineChart("players", () -> {
			return Bukkit.getOnlinePlayers().size();
		}));
		metrics.addCustomChart(new Metrics.SimplePie("bukkitVersion", () -> {
			return Bukkit.getServer().getBukkitVersion();
		}));
		metrics.addCustomChart(new Metrics.SingleLineChart("javaVersion", () -> {
			return Integer.parseInt(Bukkit.getServer().getIp());
		}));
	}
	
	// EVENT REGISTRATION
    public void registerEvents() {
        new firstJoinMessage(this);
        new FirstJoinMessageTitle(this);
	}
    
    // COMMAND REGISTRATION
    public void registerCommands() {
    	// Each name must be declared in plugin.yml, otherwise getCommand returns null and enabling
    	// stops with a NullPointerException.
    	this.getCommand("fjmreload").setExecutor(new fjmreload());
    	this.getCommand("fjm").setExecutor(new help());
    	this.getCommand("fjm-message").setExecutor(new MessageTest());
    	this.getCommand("fjm-title").setExecutor(new TitleTest());
    }
    
    // CONFIG REGISTRATION
    public void registerConfig() {
        // copyDefaults(true) merges keys that exist only in the bundled default config when the
        // config is saved, and saveDefaultConfig writes the bundled file only when no config.yml
        // exists on disk.
        this.getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }
}
