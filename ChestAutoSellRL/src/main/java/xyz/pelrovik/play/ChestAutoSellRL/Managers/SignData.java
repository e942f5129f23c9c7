/*
 * Holds one autosell sign as fixed values: the owner's UUID, the sign and chest locations, and the
 * numeric ID it is keyed by in SignDataManager.
 */
package xyz.pelrovik.play.ChestAutoSellRL.Managers;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;

public class SignData {

    private final Location loc;
    private final UUID player;
    private final int ID;
    private final Location chest;

    public SignData(OfflinePlayer player, Location loc, int ID, Location chest){
        // Only the UUID is stored, not the player object passed in.
        this.player = player.getUniqueId();
        this.loc = loc;
        this.ID = ID;
        this.chest = chest;
    }

    public Location getLoc(){
        return loc;
    }

    public UUID getPlayer(){
        return player;
    }

    public int getID(){
        return ID;
    }

    public Location getChestLoc(){ return chest; }
}
