// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    String getTitle();

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /** The slots in order, null for an empty one. */
    ItemStack[] getContents();

    void clear(int index);

    /** Takes each stack's amount from similar stacks; what could not be taken is returned by argument index. */
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);
}
