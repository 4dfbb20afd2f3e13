/*
 * Holds a currency's name and integer type, exposed read-only through getters.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.proguard.IKeepMembers;

public class RpmCurrency implements IKeepMembers {
	private String name;
	private int type;

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
