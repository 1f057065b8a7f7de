// Plugin API stand-in.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * An interface here; Bukkit's Location is a class.
 */
public interface Location {
	World getWorld();
	Block getBlock();
	double distance(Location other);
}
