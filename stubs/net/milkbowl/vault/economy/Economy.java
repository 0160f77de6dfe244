// Stand-in for Vault's economy: keeps each player's balance, 0 for a new player.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {

	private final Map<String, Double> bakiyeler = new HashMap<>();

	public double getBalance(String oyuncu) {
		return bakiyeler.getOrDefault(oyuncu, 0.0);
	}

	public double getBalance(Player oyuncu) {
		return getBalance(oyuncu.getName());
	}

	public void withdrawPlayer(Player oyuncu, double miktar) {
		setBalance(oyuncu.getName(), getBalance(oyuncu) - miktar);
	}

	/** For the stand-in server's console. */
	public void setBalance(String oyuncu, double miktar) {
		bakiyeler.put(oyuncu, miktar);
	}
}
