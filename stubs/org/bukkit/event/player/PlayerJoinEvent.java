// Stand-in for the Bukkit API: a player joins the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {

	private final Player oyuncu;

	public PlayerJoinEvent(Player oyuncu) {
		this.oyuncu = oyuncu;
	}

	public Player getPlayer() {
		return oyuncu;
	}
}
