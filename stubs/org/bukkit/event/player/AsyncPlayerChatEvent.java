// Stand-in for the Bukkit API: a player chats; the format makes the line that the server shows.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {

	private final Player oyuncu;
	private String format;

	public AsyncPlayerChatEvent(Player oyuncu, String format) {
		this.oyuncu = oyuncu;
		this.format = format;
	}

	public Player getPlayer() {
		return oyuncu;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
