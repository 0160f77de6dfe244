// Stand-in for GroupManager: the plug-in, with the data of its worlds.
package org.anjocaido.groupmanager;

import org.anjocaido.groupmanager.dataholder.worlds.WorldsHolder;
import org.bukkit.plugin.java.JavaPlugin;

public class GroupManager extends JavaPlugin {

	private final WorldsHolder worldsHolder = new WorldsHolder();

	public GroupManager() {
		super("GroupManager");
	}

	public WorldsHolder getWorldsHolder() {
		return worldsHolder;
	}
}
