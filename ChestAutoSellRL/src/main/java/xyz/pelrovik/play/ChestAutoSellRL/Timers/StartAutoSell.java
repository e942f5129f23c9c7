package xyz.pelrovik.play.ChestAutoSellRL.Timers;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.pelrovik.play.ChestAutoSellRL.CASCore;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.SignData;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.SignDataManager;
import xyz.pelrovik.play.ChestAutoSellRL.Utils.Utility;

public class StartAutoSell {

    /**
     * Every sell-time seconds, sells the chest of each autosell sign: each item with a worth in Essentials and no
     * item meta is paid to the sign's owner, worth times amount, and taken out. The owner's takings add up in
     * SignDataManager.earned, which AmountTimer reports. A sign or chest that is gone drops its entry.
     */
    public static void startAutoSell(){
        final CASCore main = CASCore.getPlugin(CASCore.class);
        long interval = main.getConfig().getInt("sell-time") * 20L;
        new BukkitRunnable(){
            @Override
            public void run() {
                // Nothing can be priced or paid without Essentials and Vault.
                if(main.ess == null || main.econ == null){
                    return;
                }
                // A copy, since entries are removed on the way.
                for(SignData sd : new ArrayList<>(SignDataManager.signData.values())){
                    OfflinePlayer owner = Bukkit.getOfflinePlayer(sd.getPlayer());
                    Material chestType = sd.getChestLoc().getBlock().getType();
                    if(!(sd.getLoc().getBlock().getState() instanceof Sign) || !(chestType == Material.CHEST || chestType == Material.TRAPPED_CHEST)){
                        SignDataManager.removeData(sd.getID(), owner);
                        continue;
                    }
                    Inventory inventory = ((Chest) sd.getChestLoc().getBlock().getState()).getInventory();
                    ItemStack[] contents = inventory.getContents();
                    for(int i = 0; i < contents.length; i++){
                        ItemStack item = contents[i];
                        if(item == null || item.hasItemMeta()){
                            continue;
                        }
                        BigDecimal worth = main.ess.getWorth().getPrice(item);
                        if(worth == null){
                            continue;
                        }
                        double price = worth.doubleValue() * item.getAmount();
                        main.econ.depositPlayer(owner, price);
                        inventory.clear(i);
                        SignDataManager.earned.put(owner, SignDataManager.earned.getOrDefault(owner, 0.0) + price);
                    }
                    Sign sign = (Sign) sd.getLoc().getBlock().getState();
                    sign.setLine(2, Utility.color("&aRunning..."));
                    sign.setLine(3, "");
                    sign.update();
                }
            }
        }.runTaskTimer(main, interval, interval);
    }

}
