// Stand-in for the Bukkit API: slots of items under a title; each slot keeps a copy of what is
// put into it.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] esyalar;
	private final String baslik;

	public Inventory(int boyut, String baslik) {
		esyalar = new ItemStack[boyut];
		this.baslik = baslik;
	}

	public String getName() {
		return baslik;
	}

	public ItemStack getItem(int yuva) {
		return esyalar[yuva];
	}

	public void setItem(int yuva, ItemStack esya) {
		esyalar[yuva] = esya == null ? null : esya.clone();
	}

	/** Fills the first free slot. */
	public void addItem(ItemStack esya) {
		for (int i = 0; i < esyalar.length; i++)
			if (esyalar[i] == null) {
				setItem(i, esya);
				return;
			}
	}

	/** The title, then a line for each slot that holds something. */
	@Override
	public String toString() {
		StringBuilder metin = new StringBuilder(baslik);
		for (int i = 0; i < esyalar.length; i++)
			if (esyalar[i] != null && esyalar[i].getType() != Material.AIR)
				metin.append("\n  ").append(i).append(": ").append(esyalar[i]);
		return metin.toString();
	}
}
