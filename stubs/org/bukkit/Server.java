// Game server stand-in: runs the plugin that plugin.yml names on player actions from standard input.
package org.bukkit;

import java.nio.file.*;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	private final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;

	public Server() throws Exception {
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.configFile = Path.of("plugins", (String) description.get("name"), "config.yml");
		if (Files.exists(plugin.configFile)) plugin.getConfig().putAll(new Yaml().load(Files.readString(plugin.configFile)));
		plugin.onEnable();
	}

	/**
	 * Returns itself, where Bukkit has a separate PluginManager.
	 */
	public Server getPluginManager() { return this; }

	public void registerEvents(Listener listener, JavaPlugin owner) { listeners.add(listener); }

	/**
	 * Unlike Bukkit, handlers run in registration order, ignoring priority, ignoreCancelled and
	 * the owning plugin.
	 */
	private void call(Object event) throws Exception {
		for (Listener listener : listeners)
			for (var method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
	}

	public static void main(String[] args) throws Exception {
		var server = new Server();
		var players = new HashMap<String, Player>();
		var in = new Scanner(System.in);
		while (in.hasNext()) {
			String name = in.next(), action = in.next();
			Player p = players.get(name);
			switch (action) {
				case "at" -> players.put(name, new Player(name, new Block(new World(in.next()), in.nextInt(), in.nextInt(), in.nextInt(), in.nextInt()),
						new PlayerInventory(in.nextInt()), new Scanner(in.nextLine()).tokens().toList()));
				case "break" -> server.call(new BlockBreakEvent(new Block(p.getLocation().getWorld(), in.nextInt(), in.nextInt(), in.nextInt(), 0), p));
				case "kick" -> server.call(new PlayerKickEvent(players.remove(name)));
				case "quit" -> server.call(new PlayerQuitEvent(players.remove(name)));
				default -> {
					if (!server.plugin.onCommand(p, new Command(action), action, new Scanner(in.nextLine()).tokens().toArray(String[]::new)))
						p.sendMessage(((Map<String, Map<String, String>>) server.description.get("commands")).get(action).get("usage").replace("<command>", action));
				}
			}
		}
	}
}
