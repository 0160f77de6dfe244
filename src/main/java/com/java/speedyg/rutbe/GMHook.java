package com.java.speedyg.rutbe;

import org.anjocaido.groupmanager.GroupManager;
import org.anjocaido.groupmanager.dataholder.OverloadedWorldHolder;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class GMHook implements Listener {

	static Main main;

	public GMHook(Main plugin) {
		main = plugin;
	}

	/**
	 * Puts the player into the group of that name in the world he is in.
	 */
	public static void setGroup(Player oyuncu, String grup) {
		GroupManager gm = (GroupManager) main.getServer().getPluginManager().getPlugin("GroupManager");
		OverloadedWorldHolder dunya = gm.getWorldsHolder().getWorldData(oyuncu);
		dunya.getUser(oyuncu.getName()).setGroup(dunya.getGroup(grup));
	}
}
