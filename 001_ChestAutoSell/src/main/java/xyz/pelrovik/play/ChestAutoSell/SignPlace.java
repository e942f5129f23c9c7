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

public class SignPlace implements Listener {

    protected Core main;

    public SignPlace(Core main){
        this.main = main;
        Bukkit.getPluginManager().registerEvents(this, main);
    }



    @EventHandler
    public void onSignPlace(SignChangeEvent event) {
        File datafile = new File(main.getDataFolder() + "/data.yml");
        YamlConfiguration data = YamlConfiguration.loadConfiguration(datafile);
            Player player = event.getPlayer();
            if (event.getBlock().getType() == Material.WALL_SIGN ||
                 event.getBlock().getType() == Material.SIGN_POST ||
                 event.getBlock().getType() == Material.SIGN) {


                Sign s = (Sign) event.getBlock().getState().getData();
                Block attachedBlock = event.getBlock().getRelative(s.getAttachedFace());
                if (!attachedBlock.getType().toString().equalsIgnoreCase("CHEST") && !attachedBlock.getType().toString().equalsIgnoreCase("TRAPPED_CHEST"))
                    return;

                if (data.getConfigurationSection(player.getUniqueId().toString()) == null) {
                    data.createSection(player.getUniqueId().toString());
                }
                int ID = data.getConfigurationSection(player.getUniqueId().toString()).getKeys(false).size();
                if (!event.getLine(0).equalsIgnoreCase("[AutoSell]"))
                    return;

                event.setLine(0, Utility.color("&2[AutoSell] &9[" + ID + "]"));
                event.setLine(1, Utility.color("&d" + player.getName()));
                event.setLine(2, Utility.color("&aSelling in:"));
                event.setLine(3, Utility.color("&a " + main.getConfig().getInt("sell-time") + "s"));


                data.set(player.getUniqueId().toString() + "." + ID, event.getBlock().getLocation());
                try {
                    data.save(datafile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.main.RunTimer(player, ID);
            }
    }

    public static Block getBlockSignAttachedTo(Block block) {
        if (block.getType().equals(Material.WALL_SIGN)) {
            switch (block.getData()) {
                case 2:
                    return block.getRelative(BlockFace.WEST);
                case 3:
                    return block.getRelative(BlockFace.EAST);
                case 4:
                    return block.getRelative(BlockFace.SOUTH);
                case 5:
                    return block.getRelative(BlockFace.NORTH);
            }
        }
        return null;
    }
}
