package xyz.pelrovik.play.ChestAutoSell;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.material.Sign;

/**
 * Turns a sign with "[AutoSell]" on line 0 on a chest or trapped chest (a wall sign on the block
 * behind it, a sign post on the block below) into a timed sell sign owned by the placer.
 */
public class SignPlace implements Listener {
	protected Core main;

	public SignPlace(Core main) {
		this.main = main;
		Bukkit.getPluginManager().registerEvents(this, main);
	}

	@EventHandler
	public void onSignPlace(SignChangeEvent event) {
		final File datafile = new File(main.getDataFolder() + "/data.yml");
		final YamlConfiguration data = YamlConfiguration.loadConfiguration(datafile);

		Player player = event.getPlayer();

		if (!(event.getBlock().getType() == Material.WALL_SIGN ||
				event.getBlock().getType() == Material.SIGN_POST ||
				event.getBlock().getType() == Material.SIGN)) return;

		Sign s = (Sign) event.getBlock().getState().getData();
		Block attachedBlock = event.getBlock().getRelative(s.getAttachedFace());

		if (!(attachedBlock.getType().toString().equalsIgnoreCase("CHEST")) && !(attachedBlock.getType().toString().equalsIgnoreCase("TRAPPED_CHEST")))
			return;

		if (data.getConfigurationSection(player.getUniqueId().toString()) == null)
			data.createSection(player.getUniqueId().toString());

		// The new ID is the placer's current sign count, e.g. with 0 and 1 saved the next ID is 2;
		// where that ID is still taken (only 1 saved), the next free one above it.
		int ID = data.getConfigurationSection(player.getUniqueId().toString()).getKeys(false).size();
		while (data.contains(player.getUniqueId().toString() + "." + ID)) ID++;
		// The section created above is only saved when the sign passes this check.
		if (!(event.getLine(0).equalsIgnoreCase("[AutoSell]"))) return;

		event.setLine(0, Utility.color("&2[AutoSell] &9[" + ID + "]"));
		event.setLine(1, Utility.color("&d" + player.getName()));
		event.setLine(2, Utility.color("&aSelling in:"));
		event.setLine(3, Utility.color("&a " + main.getConfig().getInt("sell-time") + "s"));

		// Stored under "<uuid>.<ID>", the same path RunTimer reads.
		data.set(player.getUniqueId().toString() + "." + ID, event.getBlock().getLocation());

		try {
			data.save(datafile);
		} catch (IOException e) {
			e.printStackTrace();
		}

		main.RunTimer(player, ID);
	}

	/**
	 * Maps wall-sign data values 2 to 5 (facing north, south, west, east) to the block behind the
	 * sign. Any other block or value gives null.
	 */
	public static Block getBlockSignAttachedTo(Block block) {
		if ((block.getType().equals(Material.WALL_SIGN))) {
			switch (block.getData()) {
				case 0x5:
					return block.getRelative(BlockFace.WEST);
				case 0x4:
					return block.getRelative(BlockFace.EAST);
				case 0x3:
					return block.getRelative(BlockFace.NORTH);
				case 0x2:
					return block.getRelative(BlockFace.SOUTH);
			}
		}
		return null;
	}
}
