// Stand-in for GroupManager: a user and his group; each change is shown on the console.
package org.anjocaido.groupmanager.data;

import org.bukkit.Bukkit;

public class User {

	private final String ad;
	private Group grup;

	public User(String ad) {
		this.ad = ad;
	}

	public void setGroup(Group yeni) {
		Bukkit.getServer().yaz("[GroupManager] " + ad + " grubu: " + (grup == null ? "yok" : grup.getName()) + " -> " + yeni.getName());
		grup = yeni;
	}
}
