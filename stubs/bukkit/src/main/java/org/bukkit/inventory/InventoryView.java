// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.inventory;

/** What HumanEntity.openInventory returns: the inventory that was opened. */
public abstract class InventoryView {
    public abstract Inventory getTopInventory();
}
