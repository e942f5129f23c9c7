package xyz.pelrovik.play.ChestAutoSell;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Only the player named on line 1 may break an AutoSell sign. Breaking it removes the sign's entry
 * from data.yml.
 */
public class SignRemove implements Listener {
	protected Core main;

	public SignRemove(Core main) {
		this.main = main;
		Bukkit.getPluginManager().registerEvents(this, main);
	}

	@EventHandler
	public void onSignRemove(BlockBreakEvent event) {
		File datafile = new File(main.getDataFolder() + "/data.yml");
		YamlConfiguration data = YamlConfiguration.loadConfiguration(datafile);

		if (!(event.getBlock().getType() == Material.SIGN) && !(event.getBlock().getType() == Material.SIGN_POST) && !(event.getBlock().getType() == Material.WALL_SIGN))
			return;

		Sign sign = (Sign) event.getBlock().getState();

		if (sign.getLine(0).isEmpty()) return;
		if (sign.getLine(0) == null) return;

		// Matches the coloured header SignPlace writes, so signs typed by hand are not protected.
		if (!sign.getLine(0).contains(Utility.color("&2[AutoSell] &9["))) return;

		Player player = event.getPlayer();

		if (!sign.getLine(1).equalsIgnoreCase(Utility.color("&d" + player.getName()))) {
			event.setCancelled(true);
			player.sendMessage(Utility.color("&cYou cannot break another players sell sign."));
		} else {
			// Leaves only the number, e.g. a header ending "[3]" gives 3. The running timer stops
			// itself once the block is no longer a sign.
			String ID = sign.getLine(0).replace(Utility.color("&2[AutoSell] &9["), "").replace("]", "");
			int intID = Integer.valueOf(ID);

			data.set(player.getUniqueId().toString() + "." + intID, null);

			try {
				data.save(datafile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
