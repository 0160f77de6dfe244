// Stand-in for the Bukkit API: an item's name and lore; the lore is kept as a copy.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {

	private String displayName;
	private List<String> lore;

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public ItemMeta clone() {
		ItemMeta kopya = new ItemMeta();
		kopya.displayName = displayName;
		kopya.setLore(lore);
		return kopya;
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : displayName) + (lore == null ? "" : " " + lore);
	}
}
