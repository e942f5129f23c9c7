// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;

/** Fired when a player writes a sign; the lines left in the event go on the sign. */
public class SignChangeEvent extends CancellableEvent {
    private final Block block;
    private final Player player;
    private final String[] lines;

    public SignChangeEvent(Block block, Player player, String[] lines) {
        this.block = block;
        this.player = player;
        this.lines = lines;
    }

    public Block getBlock() {
        return block;
    }

    public Player getPlayer() {
        return player;
    }

    public String[] getLines() {
        return lines;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }
}
