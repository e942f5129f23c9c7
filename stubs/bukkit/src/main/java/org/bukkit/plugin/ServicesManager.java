// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    /** The provider of highest priority, or null where there is none. */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
