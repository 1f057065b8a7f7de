// Plugin API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private int torches;
	public PlayerInventory(int torches) { this.torches = torches; }
	/**
	 * Ignores type; counts torches only.
	 */
	public boolean contains(Material type, int amount) { return torches >= amount; }
	public void removeItem(ItemStack stack) { torches -= stack.amount(); }
}
