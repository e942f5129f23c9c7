// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandinItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private final short durability;
    private StandinItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    /** A copy: changes show only after setItemMeta. */
    public ItemMeta getItemMeta() {
        // Gives a fresh meta even for AIR, where Bukkit's item factory gives null.
        return meta == null ? new StandinItemMeta() : meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : ((StandinItemMeta) itemMeta).copy();
        // Always true here; Bukkit returns false when the meta does not suit the item type.
        return true;
    }

    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && durability == other.durability
                && Objects.equals(hasItemMeta() ? meta : null, other.hasItemMeta() ? other.meta : null);
    }

    @Override
    public String toString() {
        String name = hasItemMeta() && meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : "";
        return type + (durability != 0 ? ":" + durability : "") + " x" + amount + name
                + (hasItemMeta() && meta.getLore() != null ? " " + meta.getLore() : "");
    }
}
