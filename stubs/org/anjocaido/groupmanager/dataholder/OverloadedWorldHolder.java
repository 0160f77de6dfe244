// Stand-in for GroupManager: the users and groups of a world.
package org.anjocaido.groupmanager.dataholder;

import java.util.HashMap;
import java.util.Map;

import org.anjocaido.groupmanager.data.Group;
import org.anjocaido.groupmanager.data.User;

public class OverloadedWorldHolder {

	private final Map<String, User> kullanicilar = new HashMap<>();

	public User getUser(String ad) {
		return kullanicilar.computeIfAbsent(ad, User::new);
	}

	public Group getGroup(String ad) {
		return new Group(ad);
	}
}
