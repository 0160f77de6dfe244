// Stand-in for the Bukkit API: a place in a world; the stand-in server has no coordinates.
package org.bukkit;

public class Location {
}
