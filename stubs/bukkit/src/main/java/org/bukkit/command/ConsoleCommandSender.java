// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
