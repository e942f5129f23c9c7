/*
 * Writes every owner's sign count from SignDataManager.size into saved-size.yml under size.<uuid>,
 * the layout LoadData reads back. The file is loaded first and only the keys set here are
 * replaced, so counts for players absent from the map stay in the file.
 */
package xyz.pelrovik.play.ChestAutoSellRL.Setup;

import java.io.File;
import java.io.IOException;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;

import xyz.pelrovik.play.ChestAutoSellRL.CASCore;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.SignDataManager;

public class SaveSize {

    /**
     * All work happens in the constructor; each new instance saves once.
     */
    public SaveSize(CASCore main){
        File file = new File(main.getDataFolder()+"/saved-size.yml");
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        for(OfflinePlayer player : SignDataManager.size.keySet()){
            int value = SignDataManager.size.get(player);
            yaml.set("size."+player.getUniqueId().toString(), value);
        }

        try {
            yaml.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
