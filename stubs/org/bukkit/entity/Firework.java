// Stand-in for the Bukkit API: a firework rocket; the server shows it once its meta is set.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework {

	public FireworkMeta getFireworkMeta() {
		return new FireworkMeta();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		Bukkit.getServer().yaz("Havai fisek atildi: " + meta);
	}
}
