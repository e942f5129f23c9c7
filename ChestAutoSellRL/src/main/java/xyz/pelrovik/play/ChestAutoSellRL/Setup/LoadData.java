/*
 * Carries signs across restarts through saved-data.yml and saved-size.yml in the plugin folder.
 * unload writes every in-memory sign under its ID and marks the block as restarting; load, run 20
 * seconds later by a scheduled task, rebuilds each sign through SignDataManager.createData,
 * empties the data file and then restores the per-player counts. checkIfCreated makes sure the
 * data file exists before either one reads it.
 */
package xyz.pelrovik.play.ChestAutoSellRL.Setup;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.pelrovik.play.ChestAutoSellRL.CASCore;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.Info.Messages;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.SignData;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.SignDataManager;
import xyz.pelrovik.play.ChestAutoSellRL.Utils.Utility;

public class LoadData {
    public static void load(){
        Bukkit.getConsoleSender().sendMessage(Messages.prefix + Utility.color("&aStarting autosell signs up in 20 seconds."));
        // 400 ticks is 20 seconds at the standard 20 ticks per second, matching the console notice
        // above.
        new BukkitRunnable(){
            @Override
            public void run() {
                CASCore main = CASCore.getPlugin(CASCore.class);
                File data = new File(main.getDataFolder() + "/saved-data.yml");
                checkIfCreated();
                YamlConfiguration yaml = YamlConfiguration.loadConfiguration(data);
                for(String key : yaml.getKeys(false)){
                    // A key whose player value is missing or not a UUID throws here and stops the
                    // rest of the load.
                    UUID uuid = UUID.fromString((yaml.getString(key + ".player")));
                    Location loc = (Location)yaml.get(key + ".loc");
                    Location chest = (Location)yaml.get(key + ".chest");
                    // The saved ID key is not reused: createData draws a new ID and adds one to
                    // the owner's count.
                    SignDataManager.createData(Bukkit.getOfflinePlayer(uuid), loc, chest);
                    // Each loaded key is cleared so the saved file ends up empty; entries are
                    // written again only by unload.
                    yaml.set(key, null);
                }
                try {
                    yaml.save(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File size = new File(main.getDataFolder() + "/saved-size.yml");
                if(!size.exists()){
                    try {
                        size.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                YamlConfiguration syaml = YamlConfiguration.loadConfiguration(size);
                // On a new or empty size file the section is created so the key loop below has
                // something to iterate.
                if(syaml.getConfigurationSection("size") == null){
                    syaml.createSection("size");
                }
                for(String uid : syaml.getConfigurationSection("size").getKeys(false)){
                    UUID uuid = UUID.fromString(uid);
                    int value = syaml.getInt("size."+uid);
                    // Runs after the sign loop, so a saved count put under the same key replaces
                    // the count createData added.
                    SignDataManager.size.put(Bukkit.getOfflinePlayer(uuid), value);
                }

                try {
                    syaml.save(size);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bukkit.getConsoleSender().sendMessage(Messages.prefix + Utility.color("&aAutoSell signs started."));
            }
        }.runTaskLater(CASCore.getPlugin(CASCore.class), 400);
    }

    public static void unload(){
        CASCore main = CASCore.getPlugin(CASCore.class);
        File data = new File(main.getDataFolder() + "/saved-data.yml");
        checkIfCreated();

        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(data);
        // Entries are added to whatever the file already holds; once load has cleared it, that is
        // just the current signs.
        for(int ID : SignDataManager.signData.keySet()){
            SignData sd = SignDataManager.getData(ID);

            yaml.createSection(ID + "");
            yaml.set(ID + ".player", sd.getPlayer().toString());
            yaml.set(ID + ".loc", sd.getLoc());
            yaml.set(ID + ".chest", sd.getChestLoc());

            // A block that is no longer a sign keeps its entry, which the next selling pass drops,
            // and gets no notice.
            if(!(sd.getLoc().getBlock().getState() instanceof Sign)) continue;
            Sign sign = (Sign) sd.getLoc().getBlock().getState();
            // Sign lines are indexed from zero, so these are the third and fourth lines; update
            // writes them back to the block.
            sign.setLine(2, Utility.color("&4[RESTARTING]"));
            sign.setLine(3, Utility.color("&4Please wait."));
            sign.update();
        }
        try {
            yaml.save(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty saved-data.yml if absent; a failure to create it is only printed.
     */
    public static void checkIfCreated(){
        CASCore main = CASCore.getPlugin(CASCore.class);
        File data = new File(main.getDataFolder() + "/saved-data.yml");
        if(!data.exists()){
            try {
                data.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
