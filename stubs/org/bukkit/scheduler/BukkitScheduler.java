// Stand-in for the Bukkit API: tasks that run on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Gorev> gorevler = new ArrayList<>();
	private long simdi;

	/** Runs the task first after the delay, then every period, in ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin eklenti, Runnable is, long gecikme, long aralik) {
		gorevler.add(new Gorev(eklenti, is, simdi + gecikme, aralik));
		return gorevler.size();
	}

	public void cancelTasks(JavaPlugin eklenti) {
		gorevler.removeIf(gorev -> gorev.eklenti == eklenti);
	}

	/** One tick passes. */
	public void tick() {
		simdi++;
		for (Gorev gorev : new ArrayList<>(gorevler))
			if (simdi >= gorev.sonraki) {
				gorev.sonraki = simdi + gorev.aralik;
				gorev.is.run();
			}
	}

	private static class Gorev {

		final JavaPlugin eklenti;
		final Runnable is;
		long sonraki;
		final long aralik;

		Gorev(JavaPlugin eklenti, Runnable is, long sonraki, long aralik) {
			this.eklenti = eklenti;
			this.is = is;
			this.sonraki = sonraki;
			this.aralik = aralik;
		}
	}
}
