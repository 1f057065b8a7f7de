// Plugin API stand-in.
package org.bukkit.plugin.java;

import java.nio.file.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public Server server;
	public Path configFile;
	/**
	 * Starts empty; Bukkit also loads the jar's config.yml as defaults.
	 */
	private final FileConfiguration config = new FileConfiguration();
	public Server getServer() { return server; }
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() throws Exception { Files.writeString(configFile, new Yaml().dumpAsMap(config)); }
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) { return false; }
}
