// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, DIRT, COBBLESTONE, WOOD, SAND, GRAVEL, GOLD_ORE, IRON_ORE, COAL_ORE, LOG, GLASS,
    CHEST, TRAPPED_CHEST, SIGN_POST, WALL_SIGN, SIGN, COAL, DIAMOND, IRON_INGOT, GOLD_INGOT, EMERALD, WHEAT, BREAD,
    APPLE, COMPASS, INK_SACK
}
