// Stand-in for the Bukkit API: a player clicks a slot of the inventory that he has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {

	private final Player oyuncu;
	private final Inventory envanter;
	private final int yuva;
	private boolean iptal;

	public InventoryClickEvent(Player oyuncu, Inventory envanter, int yuva) {
		this.oyuncu = oyuncu;
		this.envanter = envanter;
		this.yuva = yuva;
	}

	public Player getWhoClicked() {
		return oyuncu;
	}

	public Inventory getInventory() {
		return envanter;
	}

	public int getSlot() {
		return yuva;
	}

	public boolean isCancelled() {
		return iptal;
	}

	public void setCancelled(boolean iptal) {
		this.iptal = iptal;
	}
}
