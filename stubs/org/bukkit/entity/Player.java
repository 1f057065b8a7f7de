// Plugin API stand-in.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public record Player(String getName, Location getLocation, PlayerInventory getInventory, List<String> permissions) implements CommandSender {
	public boolean hasPermission(String name) { return permissions.contains(name); }
	public void sendMessage(String message) { System.out.println(getName + ": " + message); }
	/**
	 * Only prints; Bukkit sends the client a fake block.
	 */
	public void sendBlockChange(Location at, Material type, byte data) { System.out.println(getName + " sees " + type + " at " + at); }
}
