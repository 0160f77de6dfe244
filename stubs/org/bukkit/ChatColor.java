// Stand-in for the Bukkit API: the colour codes that the plug-in uses.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), DARK_RED('4');

	private final char kod;

	ChatColor(char kod) {
		this.kod = kod;
	}

	@Override
	public String toString() {
		return "§" + kod;
	}
}
