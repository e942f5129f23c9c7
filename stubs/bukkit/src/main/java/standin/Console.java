// Stand-in Minecraft server (stubs/): what the plugins here need of a server, driven from the console.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The server's console, started in a server folder: each line on standard input is a verb below or a
 * console command to the plugins; stop or the end of input shuts the server down.
 */
public final class Console {
    private Console() {
    }

    public static void main(String[] args) throws IOException {
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        root.addHandler(new Handler() {
            private final SimpleFormatter formatter = new SimpleFormatter();

            @Override
            public void publish(LogRecord record) {
                // Each record prints as its level in brackets and its message, with no time stamp,
                // unlike a Bukkit server, whose console lines also carry the time.
                String text = "[" + record.getLevel() + "] " + formatter.formatMessage(record);
                if (record.getThrown() != null) {
                    StringWriter trace = new StringWriter();
                    record.getThrown().printStackTrace(new PrintWriter(trace));
                    text += "\n" + trace.toString().trim();
                }
                StandinServer.print(text);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        StandinServer server = new StandinServer();
        Bukkit.setServer(server);
        server.start();
        StandinServer.print("Done: type a console line");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                StandinServer.print("> " + line.trim());
                try {
                    run(server, line.trim());
                } catch (RuntimeException e) {
                    StandinServer.print("[console] " + e);
                }
            }
        }
        server.stop();
        StandinServer.print("Server stopped");
        System.exit(0);
    }

    private static void run(StandinServer server, String line) throws IOException {
        String[] a = line.split(" ");
        StandinWorld world = server.world;
        // join, quit, chat, put, sign, break, look and click have no console command on a real
        // server; here they act as a player or the world would.
        switch (a[0]) {
            case "join":
                server.join(a[1]);
                break;
            case "quit":
                server.quit(a[1]);
                break;
            case "op":
                server.player(a[1]).op = true;
                break;
            case "perm":
                server.player(a[1]).permissions.add(a[2]);
                break;
            case "chat":
                server.online(a[1]).chat(rest(line, 2));
                break;
            case "tick":
                server.scheduler.tick(Long.parseLong(a[1]));
                break;
            case "tp":
                server.online(a[1]).teleport(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                        Double.parseDouble(a[4])));
                break;
            case "setblock":
                world.set(i(a[1]), i(a[2]), i(a[3]), Material.valueOf(a[4]), null);
                break;
            case "put":
                StandinWorld.BlockData target = world.data(i(a[1]), i(a[2]), i(a[3]));
                StandinInventory chest = target == null ? null : target.inventory;
                if (chest == null || !chest.add(new ItemStack(Material.valueOf(a[4]), i(a[5])))) {
                    StandinServer.print("[console] no room in a chest there");
                }
                break;
            case "sign":
                sign(server, server.online(a[1]), i(a[2]), i(a[3]), i(a[4]), a[5], rest(line, 6));
                break;
            case "break":
                Block block = world.getBlockAt(i(a[2]), i(a[3]), i(a[4]));
                BlockBreakEvent event = new BlockBreakEvent(block, server.online(a[1]));
                server.callEvent(event);
                if (!event.isCancelled()) {
                    // An uncancelled break only clears the block: unlike a real server, nothing
                    // drops and a chest's contents are lost.
                    world.set(i(a[2]), i(a[3]), i(a[4]), Material.AIR, null);
                }
                StandinServer.print("[break] " + (event.isCancelled() ? "cancelled" : "broken"));
                break;
            case "look":
                StandinServer.print("[look] " + ((StandinBlock) world.getBlockAt(i(a[1]), i(a[2]), i(a[3]))).describe());
                break;
            case "click":
                StandinPlayer player = server.online(a[1]);
                if (player.open == null) {
                    StandinServer.print("[click] " + a[1] + " has no inventory open");
                } else {
                    server.callEvent(new InventoryClickEvent(player, player.open, i(a[2])));
                }
                break;
            case "reload":
                server.reload();
                break;
            default:
                server.dispatch(server.getConsoleSender(), line);
        }
    }

    /** A wall sign facing that way on the block behind it, or with "up" a sign post; then SignChangeEvent. */
    private static void sign(StandinServer server, StandinPlayer player, int x, int y, int z, String facing, String first) {
        boolean post = facing.equalsIgnoreCase("up");
        // The sign appears without the BlockPlaceEvent a real server fires when a player places
        // one; plugins see only the SignChangeEvent, with the text on its first line.
        server.world.set(x, y, z, post ? Material.SIGN_POST : Material.WALL_SIGN,
                post ? BlockFace.UP : BlockFace.valueOf(facing.toUpperCase()));
        Block block = server.world.getBlockAt(x, y, z);
        SignChangeEvent event = new SignChangeEvent(block, player, new String[] {first, "", "", ""});
        server.callEvent(event);
        if (!event.isCancelled() && block.getType() == (post ? Material.SIGN_POST : Material.WALL_SIGN)) {
            server.world.data(x, y, z).lines = event.getLines().clone();
        }
        StandinServer.print("[look] " + ((StandinBlock) block).describe());
    }

    private static int i(String number) {
        return Integer.parseInt(number);
    }

    /** The text after the first n words. */
    private static String rest(String line, int words) {
        String[] parts = line.split(" ", words + 1);
        return parts.length > words ? parts[words] : "";
    }
}
