// Stand-in for aSkyBlock: each player's island level, 0 until set.
package com.wasteofplastic.askyblock;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ASkyBlockAPI {

	private static final ASkyBlockAPI api = new ASkyBlockAPI();
	private final Map<UUID, Integer> seviyeler = new HashMap<>();

	public static ASkyBlockAPI getInstance() {
		return api;
	}

	public int getIslandLevel(UUID oyuncu) {
		return seviyeler.getOrDefault(oyuncu, 0);
	}

	/** For the stand-in server's console. */
	public void setIslandLevel(UUID oyuncu, int seviye) {
		seviyeler.put(oyuncu, seviye);
	}
}
