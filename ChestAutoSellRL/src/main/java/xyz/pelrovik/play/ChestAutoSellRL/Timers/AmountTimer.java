/*
 * Starts a repeating task that, every notify-time seconds after a first run 5 ticks in, empties
 * SignDataManager.earned and tells each online owner the total they collected.
 */
package xyz.pelrovik.play.ChestAutoSellRL.Timers;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.pelrovik.play.ChestAutoSellRL.CASCore;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.Info.Messages;
import xyz.pelrovik.play.ChestAutoSellRL.Managers.SignDataManager;

public class AmountTimer {

    protected CASCore main;

    public AmountTimer(CASCore main){
        this.main = main;
        new BukkitRunnable(){
            @Override
            public void run() {
                // remove through the iterator so several entries can be cleared in one pass
                Iterator<OfflinePlayer> iterator = SignDataManager.earned.keySet().iterator();
                while(iterator.hasNext()){
                    OfflinePlayer offPlayer = iterator.next();
                    double total = SignDataManager.earned.get(offPlayer);
                    // The entry is removed before the online check, so an offline player's total
                    // is dropped rather than kept for later.
                    iterator.remove();
                    if(offPlayer.isOnline()){
                        Player player = (Player) offPlayer;
                        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
                        // US currency format, e.g. a total of 1234.5 becomes $1,234.50.
                        String moneyString = formatter.format(total);
                        // {TIME} is filled from config on each run, while the task's period was
                        // fixed when it started.
                        player.sendMessage(Messages.collectedMoney.replace("{MONEY}", moneyString).replace("{TIME}", main.getConfig().getInt("notify-time")+""));
                    }
                }
            }
        }.runTaskTimer(main, 5L, main.getConfig().getInt("notify-time")*20);
    }
}
