// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Material getType();

    /** The legacy data value: for a wall sign 2 to 5 (facing north, south, west, east). */
    byte getData();

    BlockState getState();

    Block getRelative(BlockFace face);

    Location getLocation();
}
