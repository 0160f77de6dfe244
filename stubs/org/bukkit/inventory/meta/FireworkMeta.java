// Stand-in for the Bukkit API: a firework's power and effects.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {

	private int power;
	private final List<FireworkEffect> efektler = new ArrayList<>();

	public void setPower(int power) {
		this.power = power;
	}

	public void addEffect(FireworkEffect efekt) {
		efektler.add(efekt);
	}

	@Override
	public String toString() {
		return "guc " + power + ", " + efektler;
	}
}
