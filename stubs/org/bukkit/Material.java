// Stand-in for the Bukkit API: the materials that the plug-in uses.
package org.bukkit;

public enum Material {
	AIR, BOOK, BOOKSHELF, DIAMOND, EMERALD, ENCHANTED_BOOK, GOLD_INGOT, IRON_DOOR, IRON_INGOT, PAPER
}
