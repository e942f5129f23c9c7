// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
