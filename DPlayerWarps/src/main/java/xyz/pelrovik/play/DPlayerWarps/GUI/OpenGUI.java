/*
 * Handles the /pw command by opening an 18-slot menu for the player, built fresh on each call from
 * configured names and lore. Console senders and players without dpw.use get a message instead.
 * Each item's display name and the menu title are the same config strings CloseEvent compares
 * against. The clicks it handles therefore depend on this class building them with identical text.
 */
package xyz.pelrovik.play.DPlayerWarps.GUI;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import xyz.pelrovik.play.DPlayerWarps.Core;

public class OpenGUI implements CommandExecutor {

    protected Core main;

    public OpenGUI(Core main) {
        this.main = main;
        // getCommand returns null when pw is not declared in plugin.yml, so this constructor
        // relies on that declaration.
        main.getCommand("pw").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Checked before the cast below, since only a Player can have a menu opened.
        if(!(sender instanceof Player)) {
            sender.sendMessage(main.PREFIX + main.color("&cYou must be a player to execute this command. If you are console, " +
                    "please execute &bdpw-consolehelp"));
            return true;
        }

        Player player = (Player)sender;

        if(!sender.hasPermission("dpw.use")) {
            player.sendMessage(main.PREFIX + main.color("You do not have permission to do this."));
            return true;
        }

        //Creating GUI

        Inventory GUI = Bukkit.getServer().createInventory(player, 18, main.color(main.getConfig().getString("GuiTitle")));

        //Creating Items

        ItemStack teleportWarp = new ItemStack(Material.COMPASS);
        // Each button follows the same pattern: fetch the stack's meta, set a one-line lore and
        // the display name, then store the meta back. Changes to the meta reach the stack only
        // through setItemMeta.
        ItemMeta teleportMeta = teleportWarp.getItemMeta();
        ArrayList<String> teleportLore = new ArrayList<>();
        teleportLore.add(main.color(main.getConfig().getString("Teleport-To-Warp-Lore")));
        teleportMeta.setLore(teleportLore);
        teleportMeta.setDisplayName(main.color(main.getConfig().getString("Teleport-To-Warp-Item-Name")));
        teleportWarp.setItemMeta(teleportMeta);

        // The third argument is the stack's durability value. The private button below uses the
        // two-argument constructor and so gets the default.
        ItemStack createWarp = new ItemStack(Material.INK_SACK, 1, (short)9);
        ItemMeta createMeta = createWarp.getItemMeta();
        ArrayList<String> createLore = new ArrayList<>();
        createLore.add(main.color(main.getConfig().getString("Create-Warp-Lore")));
        createMeta.setLore(createLore);
        createMeta.setDisplayName(main.color(main.getConfig().getString("Create-Warp-Item-Name")));
        createWarp.setItemMeta(createMeta);

        ItemStack deleteWarp = new ItemStack(Material.INK_SACK, 1, (short)1);
        ItemMeta deleteMeta = deleteWarp.getItemMeta();
        ArrayList<String> deleteLore = new ArrayList<>();
        deleteLore.add(main.color(main.getConfig().getString("Delete-Warp-Lore")));
        deleteMeta.setLore(deleteLore);
        deleteMeta.setDisplayName(main.color(main.getConfig().getString("Delete-Warp-Item-Name")));
        deleteWarp.setItemMeta(deleteMeta);

        ItemStack moveWarp = new ItemStack(Material.INK_SACK, 1, (short)12);
        ItemMeta moveMeta = moveWarp.getItemMeta();
        ArrayList<String> moveLore = new ArrayList<>();
        moveLore.add(main.color(main.getConfig().getString("Move-Warp-Lore")));
        moveMeta.setLore(moveLore);
        moveMeta.setDisplayName(main.color(main.getConfig().getString("Move-Warp-Item-Name")));
        moveWarp.setItemMeta(moveMeta);

        ItemStack privateWarp = new ItemStack(Material.INK_SACK, 1);
        ItemMeta privateMeta = privateWarp.getItemMeta();
        ArrayList<String> privateLore = new ArrayList<>();
        privateLore.add(main.color(main.getConfig().getString("Private-Warp-Lore")));
        privateMeta.setLore(privateLore);
        privateMeta.setDisplayName(main.color(main.getConfig().getString("Private-Warp-Item-Name")));
        privateWarp.setItemMeta(privateMeta);

        ItemStack trustWarp = new ItemStack(Material.INK_SACK, 1, (short)3);
        ItemMeta trustMeta = trustWarp.getItemMeta();
        ArrayList<String> trustLore = new ArrayList<>();
        trustLore.add(main.color(main.getConfig().getString("Trust-Warp-Lore")));
        trustMeta.setLore(trustLore);
        trustMeta.setDisplayName(main.color(main.getConfig().getString("Trust-Warp-Item-Name")));
        trustWarp.setItemMeta(trustMeta);

        ItemStack untrustWarp = new ItemStack(Material.INK_SACK, 1, (short)15);
        ItemMeta untrustMeta = untrustWarp.getItemMeta();
        ArrayList<String> untrustLore = new ArrayList<>();
        untrustLore.add(main.color(main.getConfig().getString("Untrust-Warp-Lore")));
        untrustMeta.setLore(untrustLore);
        untrustMeta.setDisplayName(main.color(main.getConfig().getString("Untrust-Warp-Item-Name")));
        untrustWarp.setItemMeta(untrustMeta);

        // With 18 slots the menu is two rows of nine, indices 0 to 17. Slots 1, 3, 5 and 7 fill
        // the first row, slots 11, 13 and 15 fill the second, and every other slot stays empty.
        GUI.setItem(1, teleportWarp);
        GUI.setItem(3, createWarp);
        GUI.setItem(5, deleteWarp);
        GUI.setItem(7, moveWarp);
        GUI.setItem(11, privateWarp);
        GUI.setItem(13, trustWarp);
        GUI.setItem(15, untrustWarp);

        // Returning true in every branch keeps Bukkit from printing the command's usage text.
        player.openInventory(GUI);
        return true;
    }


}
