package xyz.pelrovik.play.FirstJoinMessage;

import java.util.concurrent.Callable;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics for FirstJoinMessage, with the charts Main adds. bStats is shaded into the jar and relocated into
 * this plugin's package.
 */
public class Metrics extends org.bstats.bukkit.Metrics {

	/**
	 * The plugin's id on bStats, which bStats gives when the plugin is added there.
	 */
	public static final int SERVICE_ID = 0;

	public Metrics(JavaPlugin plugin) {
		super(plugin, SERVICE_ID);
	}

	/**
	 * A chart of one number, summed over the servers.
	 */
	public static class SingleLineChart extends org.bstats.charts.SingleLineChart {
		public SingleLineChart(String chartId, Callable<Integer> callable) {
			super(chartId, callable);
		}
	}

	/**
	 * A chart of one value per server, counted by value.
	 */
	public static class SimplePie extends org.bstats.charts.SimplePie {
		public SimplePie(String chartId, Callable<String> callable) {
			super(chartId, callable);
		}
	}
}
