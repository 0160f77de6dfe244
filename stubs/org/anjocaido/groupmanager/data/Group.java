// Stand-in for GroupManager: a group.
package org.anjocaido.groupmanager.data;

public class Group {

	private final String ad;

	public Group(String ad) {
		this.ad = ad;
	}

	public String getName() {
		return ad;
	}
}
