/*
 * Serializable holder for one phone record: a user id plus name, number and date strings.
 */
package org.welnovel.ui.redpacket.jsondata;

import java.io.Serializable;

public class PhoneRecordJsonData implements Serializable {

	private int uid;
	private String name;
	private String number;
	private String date;

	public String getDate() {
		return date;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		// Returns an empty string instead of null when no number was set, while the other getters
		// can still return null.
		return number == null ? "" : number;
	}

	public int getUid() {
		return uid;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
