// Stand-in for the Bukkit API: a firework effect and its builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class FireworkEffect {

	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final String tarif;

	private FireworkEffect(String tarif) {
		this.tarif = tarif;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return tarif;
	}

	public static class Builder {

		private Type tur = Type.BALL;
		private boolean parilti, iz;
		private final List<Color> renkler = new ArrayList<>(), solmalar = new ArrayList<>();

		public Builder flicker(boolean parilti) {
			this.parilti = parilti;
			return this;
		}

		public Builder trail(boolean iz) {
			this.iz = iz;
			return this;
		}

		public Builder withColor(Color renk) {
			renkler.add(renk);
			return this;
		}

		public Builder withFade(Color renk) {
			solmalar.add(renk);
			return this;
		}

		public Builder with(Type tur) {
			this.tur = tur;
			return this;
		}

		/**
		 * Builds even when no colour was added, unlike Bukkit, whose builder throws
		 * IllegalStateException then.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(tur + " renk " + renkler + " solma " + solmalar + (parilti ? " parilti" : "") + (iz ? " iz" : ""));
		}
	}
}
