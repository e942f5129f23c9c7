// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
    void addDefault(String path, Object value);

    Configuration getDefaults();

    void setDefaults(Configuration defaults);
}
