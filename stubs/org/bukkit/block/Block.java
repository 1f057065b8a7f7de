// Plugin API stand-in.
package org.bukkit.block;

import org.bukkit.*;

public record Block(World getWorld, int x, int getY, int z, int light) implements Location {
	public Block getBlock() { return this; }
	public Block getLocation() { return this; }
	/**
	 * The face is ignored: always the block below.
	 */
	public Block getRelative(BlockFace face) { return new Block(getWorld, x, getY - 1, z, 0); }
	public int getLightFromSky() { return getY < 64 ? 0 : 15; }
	public int getLightLevel() { return Math.max(light, getLightFromSky()); }
	public double distance(Location other) {
		Block b = other.getBlock();
		return Math.hypot(Math.hypot(x - b.x, getY - b.getY), z - b.z);
	}
	public void setType(Material type) { System.out.println(this + " is now " + type); }
	public String toString() { return getWorld.getName() + " " + x + " " + getY + " " + z; }
}
