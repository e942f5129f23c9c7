// Stand-in Minecraft server (stubs/): what the plugins here need of a server, driven from the console.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/** One world of blocks; a position never set is AIR. */
public class StandinWorld implements World {
    static final class BlockData {
        final Material type;
        final BlockFace facing;
        String[] lines = {"", "", "", ""};
        StandinInventory inventory;

        BlockData(Material type, BlockFace facing) {
            this.type = type;
            this.facing = facing;
            if (type == Material.CHEST || type == Material.TRAPPED_CHEST) {
                inventory = new StandinInventory("Chest", 27);
            }
        }
    }

    private final String name;
    private final Map<String, BlockData> blocks = new HashMap<>();

    public StandinWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StandinBlock(this, x, y, z);
    }

    BlockData data(int x, int y, int z) {
        return blocks.get(x + "," + y + "," + z);
    }

    /** Sets the block's type; facing matters for signs only. */
    public void set(int x, int y, int z, Material type, BlockFace facing) {
        if (type == Material.AIR) {
            blocks.remove(x + "," + y + "," + z);
        } else {
            blocks.put(x + "," + y + "," + z, new BlockData(type, facing));
        }
    }
}
