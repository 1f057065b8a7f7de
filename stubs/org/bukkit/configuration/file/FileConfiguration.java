// Plugin API stand-in.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

public class FileConfiguration extends LinkedHashMap<String, Object> {
	public void set(String path, Object value) { put(path, value); }
	public String getString(String path) { return (String) get(path); }
	/**
	 * A missing key throws here; Bukkit returns 0.
	 */
	public int getInt(String path) { return (int) get(path); }
	public boolean getBoolean(String path) { return (boolean) get(path); }
}
