// Stand-in for the Bukkit API: a player on the server. Whatever he is shown is printed on the
// console under his name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

	private final boolean oynadi;
	private boolean op;
	private final Inventory envanter = new Inventory(36, "Envanter");
	private Inventory acik;

	public Player(String ad, boolean oynadi) {
		super(ad);
		this.oynadi = oynadi;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPlayedBefore() {
		return oynadi;
	}

	public boolean isOnline() {
		return Bukkit.getServer().getOnlinePlayers().contains(this);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** Every permission of the plug-in is for ops. */
	@Override
	public boolean hasPermission(String yetki) {
		return op;
	}

	public Inventory getInventory() {
		return envanter;
	}

	public Inventory getOpenInventory() {
		// Null here while no menu is open, whereas Bukkit always returns an InventoryView, which
		// is at least the player's own crafting view.
		return acik;
	}

	public void openInventory(Inventory menu) {
		acik = menu;
		sendMessage("acilan menu: " + menu);
	}

	public void closeInventory() {
		acik = null;
		sendMessage("menu kapandi");
	}

	public void sendTitle(String baslik, String altBaslik, int girisSuresi, int kalisSuresi, int cikisSuresi) {
		// Only prints a line; Bukkit shows the title on the player's screen.
		sendMessage("baslik: " + baslik + " / " + altBaslik + " (" + girisSuresi + ", " + kalisSuresi + ", " + cikisSuresi + " tik)");
	}

	public World getWorld() {
		return new World();
	}

	public Location getLocation() {
		return new Location();
	}
}
