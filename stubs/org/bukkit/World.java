// Stand-in for the Bukkit API: a world, where fireworks are spawned.
package org.bukkit;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;

public class World {

	public Firework spawnEntity(Location yer, EntityType tur) {
		return new Firework();
	}
}
