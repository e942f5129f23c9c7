// Stand-in Minecraft server (stubs/): what the plugins here need of a server, driven from the console.
package standin;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** One object per player, online or not; what an online player receives is printed. */
public class StandinPlayer implements Player {
    private final StandinServer server;
    String name;
    private final UUID id;
    final Set<String> permissions = new HashSet<>();
    boolean online;
    boolean op;
    boolean playedBefore;
    Location location;
    StandinInventory open;
    private final StandinInventory inventory = new StandinInventory("Inventory", 36);

    StandinPlayer(StandinServer server, String name, UUID id) {
        this.server = server;
        this.name = name;
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    @Override
    public void sendMessage(String message) {
        if (online) {
            StandinServer.print("[to " + name + "] " + message);
        }
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean teleport(Location location) {
        // No PlayerTeleportEvent is fired and the move always succeeds, unlike Bukkit, where
        // teleport raises that event and returns false when a handler cancels it.
        this.location = location;
        StandinServer.print("[teleport " + name + "] " + location);
        return true;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        StandinServer.print("[sound to " + name + "] " + sound);
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        StandinServer.print("[title to " + name + "] " + title + " | " + subtitle);
    }

    @Override
    public void chat(String message) {
        // No chat or command-preprocess event is fired before the line is dispatched or printed,
        // unlike Bukkit, where plugins can see and cancel both.
        if (message.startsWith("/")) {
            server.dispatch(this, message.substring(1));
        } else {
            StandinServer.print("<" + name + "> " + message);
        }
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        open = (StandinInventory) inventory;
        StandinServer.print("[inventory to " + name + "] " + open.getTitle() + " (" + open.getSize() + " slots)\n  "
                + open.describe("\n  "));
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return inventory;
            }
        };
    }

    @Override
    public void closeInventory() {
        if (open != null) {
            open = null;
            StandinServer.print("[inventory closed for " + name + "]");
        }
    }
}
