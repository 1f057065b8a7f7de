/*
 * A Bukkit plugin that lights the way for players mining underground. When an opted-in player
 * breaks a block low enough in a listed world while standing in darkness, a torch is set at the
 * player's feet. The torch is either a real block taken from the inventory or a block change sent
 * only to that player's client. onEnable writes the default config on first run and fills cfg and
 * enabledWorlds, which the command and the listeners read. Opt-in state lives in torchActive under
 * lowercased names, while lastLoc keeps each player's last fake-torch spot under the exact name.
 */
package me.raltania.autotorch;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoTorch extends JavaPlugin implements Listener {
	
	private FileConfiguration cfg;
	private Map<String, Location> lastLoc = new HashMap<String, Location>();
	private List<String> torchActive = new ArrayList<String>();
	private List<String> enabledWorlds;
	
	public void onEnable() {
		try{
			File folder = new File("plugins/AutoTorch"); 
			File configFile = new File("plugins/AutoTorch/config.yml");
			// Defaults are only written when no config file exists, and any exception here is
			// swallowed.
			folder.mkdirs();if(!configFile.exists()){
			FileConfiguration config = getConfig();
			config.set("enabledWorlds", "world1,world2");
			config.set("belowY", 50);
			config.set("minimumLightLevel", 8);
			config.set("placeRealTorches", true);
			config.set("noPermission", "You have no permission to use this command!");
			config.set("messageEnable", "You have enabled the auto torch!");
			config.set("messageDisable", "You have disabled the auto torch!"); 
			saveConfig(); }}catch(Exception ex){}
		cfg = getConfig();
		// The list is split on bare commas with no trimming, so an entry only matches a lowercased
		// world name spelled exactly between commas.
		enabledWorlds = Arrays.asList(cfg.getString("enabledWorlds").toLowerCase().split(","));
		getServer().getPluginManager().registerEvents(this, this); }
	
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(cmd.getName().equals("autotorch")){
				
				if(args.length > 0){
					if(p.hasPermission("AutoTorch.Place")){
						// Any first argument other than "on", compared case-insensitively,
						// disables the feature, for example "off" or "x".
						if(args[0].equalsIgnoreCase("on")){
							p.sendMessage(ChatColor.YELLOW + cfg.getString("messageEnable"));
							if(!torchActive.contains(p.getName().toLowerCase()))
								torchActive.add(p.getName().toLowerCase());
						}else{
							p.sendMessage(ChatColor.YELLOW + cfg.getString("messageDisable"));
							if(torchActive.contains(p.getName().toLowerCase()))
								torchActive.remove(p.getName().toLowerCase());
						}
					}else p.sendMessage(ChatColor.RED + cfg.getString("noPermission"));
					// With no arguments this is skipped and false is returned, which Bukkit
					// answers with the command's usage text.
					return true;
				}
			}
			
		}return false; }
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent e){
		Player p = e.getPlayer();
		Block b = e.getBlock();
		// The bound is inclusive: with belowY 50, a block at y=50 qualifies and one at y=51 does
		// not.
		if(b.getY() > cfg.getInt("belowY")) return;
		if(!p.hasPermission("AutoTorch.Place")) return;
		if(!enabledWorlds.contains(b.getWorld().getName().toLowerCase())) return;
		if(!torchActive.contains(p.getName().toLowerCase())) return;
		
		Block pBlock = p.getLocation().getBlock();
		// Any sky light at the feet means open air, so no torch is placed.
		if(pBlock.getLightFromSky() > 0) return;
		// With the default of 8, light level 8 still gets a torch and 9 does not.
		if(pBlock.getLightLevel() > cfg.getInt("minimumLightLevel")) return;
		// Breaking the block the player stands on is skipped, since it would be the torch's
		// support.
		if(b.equals(pBlock.getRelative(BlockFace.DOWN))) return;
		
		if(cfg.getBoolean("placeRealTorches")){
			// Holders of AutoTorch.Infinity get real torches without using inventory.
			if(!p.hasPermission("AutoTorch.Infinity")){
				PlayerInventory pInv = p.getInventory();
				if(!pInv.contains(Material.TORCH, 1)) return;
				pInv.removeItem(new ItemStack(Material.TORCH, 1)); }
			pBlock.setType(Material.TORCH);
		}else{
			// Client-side torch only; skip if one was already shown within 6 blocks
			if(lastLoc.containsKey(p.getName()))
			if(lastLoc.get(p.getName()).getWorld().equals(b.getWorld()))
			if((lastLoc.get(p.getName()).distance(pBlock.getLocation())) < 6) return;
			lastLoc.put(p.getName(), pBlock.getLocation());
			p.sendBlockChange(pBlock.getLocation(), Material.TORCH, (byte)0x0); }}
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent e){ if(lastLoc.containsKey(e.getPlayer().getName())) lastLoc.remove(e.getPlayer().getName()); }
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){ if(lastLoc.containsKey(e.getPlayer().getName())) lastLoc.remove(e.getPlayer().getName()); }}
