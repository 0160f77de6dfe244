// Stand-in for GroupManager: the worlds' data; the stand-in server has one world.
package org.anjocaido.groupmanager.dataholder.worlds;

import org.anjocaido.groupmanager.dataholder.OverloadedWorldHolder;
import org.bukkit.entity.Player;

public class WorldsHolder {

	private final OverloadedWorldHolder dunya = new OverloadedWorldHolder();

	public OverloadedWorldHolder getWorldData(Player oyuncu) {
		return dunya;
	}
}
