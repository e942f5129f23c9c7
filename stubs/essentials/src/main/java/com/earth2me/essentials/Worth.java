// Stand-in for Essentials' item worth (stubs/): worth.<material in lower case>: <price> in worth.yml.
package com.earth2me.essentials;

import java.io.File;
import java.math.BigDecimal;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class Worth {
    private final YamlConfiguration config;

    Worth(File file) {
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    /** The price of one item, or null for an unlisted one. */
    public BigDecimal getPrice(ItemStack item) {
        Object price = config.get("worth." + item.getType().name().toLowerCase());
        return price instanceof Number ? new BigDecimal(price.toString()) : null;
    }
}
