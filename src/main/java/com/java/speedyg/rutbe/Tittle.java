/*
 * Builds a title with an optional subtitle and three times, then shows it to one player through
 * sendTitle; the outer listener class keeps nothing from the plug-in it is given.
 */
package com.java.speedyg.rutbe;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Tittle implements Listener {

	public Tittle(Main plugin) {
	}

	/**
	 * The times are set in seconds and sent in ticks, 20 a second.
	 */
	public static class Title {

		private String title;
		private String subtitle = "";
		/**
		 * Unset times stay 0, so setStayTime(6) alone sends 0, 120 and 0 ticks.
		 */
		private int fadeInTime, stayTime, fadeOutTime;

		public Title(String title) {
			this.title = title;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public void setFadeInTime(int fadeInTime) {
			this.fadeInTime = fadeInTime;
		}

		public void setStayTime(int stayTime) {
			this.stayTime = stayTime;
		}

		public void setFadeOutTime(int fadeOutTime) {
			this.fadeOutTime = fadeOutTime;
		}

		public void send(Player oyuncu) {
			oyuncu.sendTitle(title, subtitle, fadeInTime * 20, stayTime * 20, fadeOutTime * 20);
		}
	}
}
