// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

/** A wall sign hangs on the block behind its face; a sign post stands on the block below. */
public class Sign extends MaterialData {
    private final BlockFace facing;

    public Sign(Material type, BlockFace facing) {
        super(type);
        this.facing = facing;
    }

    public BlockFace getFacing() {
        return facing;
    }

    public BlockFace getAttachedFace() {
        return getItemType() == Material.WALL_SIGN ? facing.getOppositeFace() : BlockFace.DOWN;
    }
}
