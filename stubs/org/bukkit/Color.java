// Stand-in for the Bukkit API: the firework colours that the plug-in uses.
package org.bukkit;

public enum Color {
	AQUA, RED, YELLOW, FUCHSIA
}
