/*
 * Keeps every autosell sign in static maps shared across the plugin: signData maps a random ID to
 * its SignData, size counts each owner's signs, and earned holds per-player totals that
 * AmountTimer reports and clears. Lookups by location or player scan every entry, and creating or
 * removing a sign also moves the owner's count up or down by one.
 */
package xyz.pelrovik.play.ChestAutoSellRL.Managers;

import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class SignDataManager {

    public static HashMap<Integer, SignData> signData = new HashMap<>();
    public static HashMap<OfflinePlayer, Integer> size = new HashMap<>();
    public static HashMap<OfflinePlayer, Double> earned = new HashMap<>();

    public static SignData createData(OfflinePlayer player, Location loc, Location chest){
        if(!size.containsKey(player)){
            size.put(player, 1);
        } else {
            size.put(player, size.get(player) + 1);
        }
        Random random = new Random();
        // A fresh ID from 0 to 49,999,999 is drawn on each call, including the reload in LoadData,
        // so IDs change across restarts.
        int ID = random.nextInt(50_000_000);
        SignData sd = new SignData(player, loc, ID, chest);
        signData.put(ID, sd);
        return sd;
    }

    public static void removeData(int ID, OfflinePlayer player){
        signData.remove(ID);
        // The player must already have a count here, since the stored Integer is unboxed before
        // one is subtracted.
        size.put(player, size.get(player) - 1);
    }

    public static SignData getData(int ID){
        return signData.get(ID);
    }

    public static boolean hasData(int ID){
        return signData.containsKey(ID);
    }

    public static boolean hasData(Player player){
        boolean has = false;
        for(int ID : signData.keySet()){
            SignData sd = signData.get(ID);
            // Compares UUIDs rather than player objects.
            if(Objects.equals(sd.getPlayer(), player.getUniqueId())){
                has = true;
            }
        }
        if(has == false){
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the first entry whose sign location equals loc, or null if none does.
     */
    public static SignData getData(Location loc){
        for(int ID : signData.keySet()){
            SignData sd = signData.get(ID);
            if(Objects.equals(sd.getLoc(), loc)){
                return sd;
            }
        }
        return null;
    }

    public static boolean hasData(Location loc){
        boolean has = false;
        for(int ID : signData.keySet()){
            SignData sd = signData.get(ID);
            if(Objects.equals(sd.getLoc(), loc)){
                has = true;
            }
        }
        if(has == false){
            return false;
        } else {
            return true;
        }
    }

}
