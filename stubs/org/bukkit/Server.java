// Stand-in for the Bukkit API: the server's players, plug-ins, scheduler, services and console.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final File klasor;
	private final PrintStream cikti;
	private final List<Player> oyuncular = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();
	private final CommandSender konsol = new CommandSender(null);

	public Server(File klasor, PrintStream cikti) {
		this.klasor = klasor;
		this.cikti = cikti;
	}

	public File getWorldContainer() {
		return klasor;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public CommandSender getConsoleSender() {
		return konsol;
	}

	public List<Player> getOnlinePlayers() {
		return oyuncular;
	}

	/**
	 * Only whole names match here, ignoring case; Bukkit's getPlayer also matches an online name
	 * that begins with the text.
	 */
	public Player getPlayer(String ad) {
		for (Player oyuncu : oyuncular)
			if (oyuncu.getName().equalsIgnoreCase(ad))
				return oyuncu;
		return null;
	}

	public void broadcastMessage(String mesaj) {
		for (Player oyuncu : oyuncular)
			oyuncu.sendMessage(mesaj);
		konsol.sendMessage(mesaj);
	}

	/**
	 * Ignores the owner, which Bukkit keeps as the inventory's holder.
	 */
	public Inventory createInventory(Object sahip, int boyut, String baslik) {
		return new Inventory(boyut, baslik);
	}

	/** Prints a line on the console, without colour codes. */
	public void yaz(String metin) {
		cikti.println(metin.replaceAll("§.", ""));
	}
}
