// Stand-in for PermissionsEx: the plug-in, and its users by player name.
package ru.tehkode.permissions.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;

/**
 * Hands out one PermissionUser per player name, made when first requested.
 */
public class PermissionsEx extends JavaPlugin {

	private static final Map<String, PermissionUser> kullanicilar = new HashMap<>();

	public PermissionsEx() {
		super("PermissionsEx");
	}

	public static PermissionUser getUser(Player oyuncu) {
		return kullanicilar.computeIfAbsent(oyuncu.getName(), PermissionUser::new);
	}
}
