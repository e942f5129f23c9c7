// Stand-in Minecraft server (stubs/): what the plugins here need of a server, driven from the console.
package standin;

import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandinInventory implements Inventory {
    private final String title;
    private final ItemStack[] slots;

    public StandinInventory(String title, int size) {
        this.title = title;
        this.slots = new ItemStack[size];
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    @Override
    public ItemStack[] getContents() {
        return slots.clone();
    }

    @Override
    public void clear(int index) {
        slots[index] = null;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack wanted = items[i];
            int amount = wanted.getAmount();
            for (int s = 0; s < slots.length && amount > 0; s++) {
                if (wanted.isSimilar(slots[s])) {
                    int take = Math.min(amount, slots[s].getAmount());
                    amount -= take;
                    if (take == slots[s].getAmount()) {
                        slots[s] = null;
                    } else {
                        slots[s].setAmount(slots[s].getAmount() - take);
                    }
                }
            }
            if (amount > 0) {
                // Unlike Bukkit, which lowers the amount of the passed stack itself and returns
                // that same object, this builds a new stack from type, amount and durability and
                // leaves the argument unchanged.
                left.put(i, new ItemStack(wanted.getType(), amount, wanted.getDurability()));
            }
        }
        return left;
    }

    /** Puts the stack into the first empty slot; false when there is none. */
    public boolean add(ItemStack item) {
        for (int s = 0; s < slots.length; s++) {
            if (slots[s] == null) {
                slots[s] = item;
                return true;
            }
        }
        return false;
    }

    /** The filled slots, one "slot N: TYPE xAMOUNT" each. */
    public String describe(String separator) {
        StringBuilder out = new StringBuilder();
        for (int s = 0; s < slots.length; s++) {
            if (slots[s] != null) {
                out.append(out.length() == 0 ? "" : separator).append("slot ").append(s).append(": ").append(slots[s]);
            }
        }
        return out.length() == 0 ? "empty" : out.toString();
    }
}
