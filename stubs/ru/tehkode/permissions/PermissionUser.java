// Stand-in for PermissionsEx: a user and his groups; each group added is shown on the console.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class PermissionUser {

	private final String ad;
	private final List<String> gruplar = new ArrayList<>();

	public PermissionUser(String ad) {
		this.ad = ad;
	}

	public void addGroup(String grup) {
		gruplar.add(grup);
		Bukkit.getServer().yaz("[PermissionsEx] " + ad + " gruba eklendi: " + grup + ", gruplari " + gruplar);
	}
}
