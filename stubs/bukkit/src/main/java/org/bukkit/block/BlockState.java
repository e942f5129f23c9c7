// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

/** A snapshot of a block; update() writes it back. */
public interface BlockState {
    Block getBlock();

    Material getType();

    MaterialData getData();

    boolean update();
}
