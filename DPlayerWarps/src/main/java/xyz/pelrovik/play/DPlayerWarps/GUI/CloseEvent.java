/*
 * Turns clicks in the plugin's menu into actions. A click counts when the inventory title matches
 * the configured GuiTitle, and the clicked item counts when its display name matches one of the
 * configured item names. A matching button closes the menu and then either runs the corresponding
 * /pw- command as the player or, for actions that need a player name, prints that command's usage.
 */
package xyz.pelrovik.play.DPlayerWarps.GUI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import xyz.pelrovik.play.DPlayerWarps.Core;

public class CloseEvent implements Listener {

    protected Core main;

    public CloseEvent(Core main) {
        this.main = main;
        Bukkit.getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {

        // The title and names are compared after translating & color codes and ignoring case, so
        // they must stay in step with how OpenGUI builds the menu.
        if (!event.getInventory().getTitle().equalsIgnoreCase(main.color(main.getConfig().getString("GuiTitle")))) {
            return;
        }

        // Cancelling every click in the menu keeps its items from being taken or moved.
        event.setCancelled(true);

        ItemStack item = event.getCurrentItem();
        // Empty slots and unnamed items are not menu buttons
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
            return;
        }
        String displayName = item.getItemMeta().getDisplayName();
        Configuration config = main.getConfig();
        Player player = (Player) event.getWhoClicked();

        // Branches are tried in this order, so if two configured names are equal the earlier
        // branch wins.
        if (displayName.equalsIgnoreCase(main.color(config.getString("Delete-Warp-Item-Name")))) {
            player.closeInventory();
            player.chat("/pw-delete");
        } else if (displayName.equalsIgnoreCase(main.color(config.getString("Create-Warp-Item-Name")))) {
            player.closeInventory();
            player.chat("/pw-create");
        } else if (displayName.equalsIgnoreCase(main.color(config.getString("Move-Warp-Item-Name")))) {
            player.closeInventory();
            player.chat("/pw-move");
        } else if (displayName.equalsIgnoreCase(main.color(config.getString("Teleport-To-Warp-Item-Name")))) {
            player.closeInventory();
            player.sendMessage(main.color(main.PREFIX + "Command Usage: &9/pw-warp <playername>"));
        } else if (displayName.equalsIgnoreCase(main.color(config.getString("Private-Warp-Item-Name")))) {
            player.closeInventory();
            player.chat("/pw-private");
        } else if (displayName.equalsIgnoreCase(main.color(config.getString("Trust-Warp-Item-Name")))) {
            player.sendMessage(main.color(main.PREFIX + "Command Usage: &9/pw-trust <playername>"));
            player.closeInventory();
        } else if (displayName.equalsIgnoreCase(main.color(config.getString("Untrust-Warp-Item-Name")))) {
            player.sendMessage(main.color(main.PREFIX + "Command Usage: &9/pw-untrust <playername>"));
            player.closeInventory();
        }

    }
}
