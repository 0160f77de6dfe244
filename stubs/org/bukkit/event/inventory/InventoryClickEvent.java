// Stand-in for the Bukkit API: a player clicks a slot of the view of the inventory that he has
// open: its slots first, then his own 27 storage slots and last his 9 hotbar slots.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {

	private final Player oyuncu;
	private final Inventory envanter;
	private final int hamYuva;
	private boolean iptal;

	public InventoryClickEvent(Player oyuncu, Inventory envanter, int hamYuva) {
		this.oyuncu = oyuncu;
		this.envanter = envanter;
		this.hamYuva = hamYuva;
	}

	public Player getWhoClicked() {
		return oyuncu;
	}

	public Inventory getInventory() {
		return envanter;
	}

	public int getRawSlot() {
		return hamYuva;
	}

	public boolean isCancelled() {
		return iptal;
	}

	public void setCancelled(boolean iptal) {
		this.iptal = iptal;
	}
}
