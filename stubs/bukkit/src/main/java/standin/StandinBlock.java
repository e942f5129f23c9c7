// Stand-in Minecraft server (stubs/): what the plugins here need of a server, driven from the console.
package standin;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.inventory.Inventory;
import org.bukkit.material.MaterialData;

public class StandinBlock implements Block {
    final StandinWorld world;
    final int x;
    final int y;
    final int z;

    StandinBlock(StandinWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    StandinWorld.BlockData data() {
        return world.data(x, y, z);
    }

    static boolean isSign(Material type) {
        return type == Material.WALL_SIGN || type == Material.SIGN_POST;
    }

    @Override
    public Material getType() {
        return data() == null ? Material.AIR : data().type;
    }

    @Override
    public byte getData() {
        // Any type but a wall sign gives 0 here, so a sign post's rotation and other blocks' data
        // values read as 0, unlike Bukkit.
        if (getType() != Material.WALL_SIGN) {
            return 0;
        }
        return (byte) (2 + Arrays.asList(BlockFace.NORTH, BlockFace.SOUTH, BlockFace.WEST, BlockFace.EAST).indexOf(data().facing));
    }

    @Override
    public BlockState getState() {
        Material type = getType();
        if (isSign(type)) {
            return new StandinSign(this);
        }
        return type == Material.CHEST || type == Material.TRAPPED_CHEST ? new StandinChest(this) : new StandinState(this);
    }

    @Override
    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    /** The type, and a sign's facing and lines or a chest's contents. */
    public String describe() {
        StandinWorld.BlockData d = data();
        if (d == null) {
            return "AIR";
        }
        if (isSign(d.type)) {
            return d.type + " facing " + d.facing.name().toLowerCase() + ": " + String.join(" | ", d.lines);
        }
        return d.type + (d.inventory == null ? "" : ": " + d.inventory.describe(", "));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandinBlock && ((StandinBlock) o).world == world
                && ((StandinBlock) o).x == x && ((StandinBlock) o).y == y && ((StandinBlock) o).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }
}

class StandinState implements BlockState {
    final StandinBlock block;
    final Material type;
    final BlockFace facing;

    StandinState(StandinBlock block) {
        this.block = block;
        StandinWorld.BlockData d = block.data();
        this.type = block.getType();
        this.facing = d == null ? null : d.facing;
    }

    @Override
    public StandinBlock getBlock() {
        return block;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public MaterialData getData() {
        return StandinBlock.isSign(type) ? new org.bukkit.material.Sign(type, facing) : new MaterialData(type);
    }

    @Override
    public boolean update() {
        // Writes nothing back and always returns true; Bukkit restores the state's type and data,
        // and returns false when the block's type has changed.
        return true;
    }
}

class StandinSign extends StandinState implements Sign {
    private final String[] lines;

    StandinSign(StandinBlock block) {
        super(block);
        this.lines = block.data().lines.clone();
    }

    @Override
    public String getLine(int index) {
        return lines[index];
    }

    @Override
    public void setLine(int index, String line) {
        lines[index] = line;
    }

    /** Writes the lines back while the block is still a sign. */
    @Override
    public boolean update() {
        if (!StandinBlock.isSign(block.getType())) {
            return false;
        }
        block.data().lines = lines.clone();
        return true;
    }
}

class StandinChest extends StandinState implements Chest {
    StandinChest(StandinBlock block) {
        super(block);
    }

    @Override
    public Inventory getInventory() {
        return block.data().inventory;
    }
}
