package xyz.pelrovik.play.ChestAutoSell.Updates;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks SpigotMC's update API for the latest version of a resource. The API's base address is the
 * system property spigot.api, by default https://api.spigotmc.org.
 */
public class UpdateChecker {
	protected JavaPlugin plugin;
	private final int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * True when the latest version differs from the one in plugin.yml. Throws when the API cannot
	 * be reached or does not know the resource.
	 */
	public boolean checkForUpdates() throws Exception {
		URL url = new URL(System.getProperty("spigot.api", "https://api.spigotmc.org") + "/legacy/update.php?resource=" + resourceId);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
			return !plugin.getDescription().getVersion().equals(reader.readLine());
		}
	}
}
