// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);
}
