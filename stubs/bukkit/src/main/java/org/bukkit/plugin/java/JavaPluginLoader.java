// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.PluginDescriptionFile;

/** Constructs, enables and disables plugins for the server. */
public final class JavaPluginLoader {
    static PluginDescriptionFile description;
    static File file;

    private JavaPluginLoader() {
    }

    /** The description and jar are in place before the main class's field initialisers run. */
    public static JavaPlugin construct(Class<? extends JavaPlugin> main, PluginDescriptionFile description, File jar)
            throws ReflectiveOperationException {
        JavaPluginLoader.description = description;
        JavaPluginLoader.file = jar;
        return main.getDeclaredConstructor().newInstance();
    }

    public static void enablePlugin(JavaPlugin plugin) {
        if (!plugin.enabled) {
            plugin.enabled = true;
            plugin.onEnable();
        }
    }

    public static void disablePlugin(JavaPlugin plugin) {
        if (plugin.enabled) {
            plugin.enabled = false;
            plugin.onDisable();
        }
    }
}
