/*
 * Writes a fresh debug.yml snapshot for the /cas debug command. It records the host address,
 * plugin and server versions, JVM memory use, the startup and current auto-sell counts, and each
 * entry's owner UUID, owner name and location from SignDataManager.signData.
 */
package xyz.pelrovik.play.ChestAutoSellRL.Commands;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

import xyz.pelrovik.play.ChestAutoSellRL.CASCore;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.SignData;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.SignDataManager;

public class CreateDebug {

    public static void create(){
        CASCore main = CASCore.getPlugin(CASCore.class);

        File file = new File(main.getDataFolder() + "/debug.yml");
        // An existing file is deleted and recreated so entries from an earlier dump do not
        // survive; an IOException is only printed and the method carries on.
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else{
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);

        try {
            // getLocalHost throws UnknownHostException when the host name cannot be resolved, and
            // "unknown" is stored in that case.
            yaml.set("IP", InetAddress.getLocalHost().getHostAddress());
        } catch (UnknownHostException e) {
            yaml.set("IP", "unknown");
        }

        // Dividing by 1048576 (1024 × 1024) turns bytes into whole MiB. For example, a total of
        // 536870912 and a free value of 209715200 give 512 and 200, so the string is "312MB /
        // 512MB".
        long activeRam = (Runtime.getRuntime().totalMemory()) / 1048576;
        long usedRam = activeRam - (Runtime.getRuntime().freeMemory() / 1048576);
        String ram = usedRam + "MB / " + activeRam + "MB";
        yaml.set("PluginVer", main.getDescription().getVersion());
        yaml.set("ServerVer", main.getServer().getVersion());
        yaml.set("RAM", ram);
        yaml.set("AutoSellInitial", CASCore.getInitialSize());
        yaml.set("AutoSellAmount", SignDataManager.signData.size());

        // Each key of signData becomes a section AutoSellData.<ID> holding the owner's UUID
        // string, current name and location.
        for(int ID : SignDataManager.signData.keySet()){
            SignData sd = SignDataManager.getData(ID);
            yaml.createSection("AutoSellData." + ID);
            yaml.set("AutoSellData." + ID + ".player", sd.getPlayer().toString());
            yaml.set("AutoSellData." + ID + ".playerName", Bukkit.getOfflinePlayer(sd.getPlayer()).getName());
            yaml.set("AutoSellData." + ID + ".loc", sd.getLoc());
        }

        try {
            yaml.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
