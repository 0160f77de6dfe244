// Stand-in for the Bukkit API: who sends commands and gets messages; with no name, the console.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

	private final String ad;

	public CommandSender(String ad) {
		this.ad = ad;
	}

	public String getName() {
		return ad;
	}

	public void sendMessage(String mesaj) {
		Bukkit.getServer().yaz(ad == null ? mesaj : "[" + ad + "] " + mesaj);
	}

	public boolean hasPermission(String yetki) {
		return ad == null;
	}
}
