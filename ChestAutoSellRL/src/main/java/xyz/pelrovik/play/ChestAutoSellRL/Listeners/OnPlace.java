/*
 * Listens for sign text changes, and acts only when the first line matches the configured
 * activation-line and the sign is attached to a chest or trapped chest. It then rewrites the
 * sign's top three lines and records the player, the sign location and the chest location through
 * SignDataManager.createData.
 */
package xyz.pelrovik.play.ChestAutoSellRL.Listeners;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.material.Sign;

import xyz.pelrovik.play.ChestAutoSellRL.CASCore;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.Info.Messages;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.SignDataManager;
import xyz.pelrovik.play.ChestAutoSellRL.Utils.Utility;

/**
 * This class manages when a sign is placed.
 */
public class OnPlace implements Listener {

    protected CASCore main;

    public OnPlace(CASCore main){
        this.main = main;
        Bukkit.getPluginManager().registerEvents(this, main);
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onSignPlace(SignChangeEvent event) {
        Block block = event.getBlock();
        // With no activation-line set, getString yields null and equalsIgnoreCase(null) is false,
        // so no sign activates.
        if(!event.getLine(0).equalsIgnoreCase(main.getConfig().getString("activation-line"))){
            return;
        }
        // Reads the legacy MaterialData sign, which causes the deprecation warning, to find the
        // face it is attached to and so the block it hangs on or stands on.
        Sign s = (Sign) block.getState().getData();
        Block attachedBlock = block.getRelative(s.getAttachedFace());
        if(!(attachedBlock.getType() == Material.CHEST || attachedBlock.getType() == Material.TRAPPED_CHEST)){ return; }
        Location chest = attachedBlock.getLocation();
        Player player = event.getPlayer();

        // Setting lines on the event changes the text that is stored, in place of what the player
        // typed.
        event.setLine(0, Utility.color("&4[ChestAutoSell]"));
        event.setLine(1, Utility.color("&c" + player.getName()));
        event.setLine(2, Utility.color("&9Starting up..."));

        SignDataManager.createData(player, block.getLocation(), chest);
        player.sendMessage(Messages.AutoSellCreated);
    }
}
