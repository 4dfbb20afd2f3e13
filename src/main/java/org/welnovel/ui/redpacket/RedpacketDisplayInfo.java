/*
 * Holds the display attributes of one red-packet kind (an int icon, a code, a name and a default
 * message) as plain mutable fields with getters and setters and no validation.
 */
package org.welnovel.ui.redpacket;

public class RedpacketDisplayInfo {

	private int icon;
	private String code;
	private String name;
	private String defaultMessage;

	public String getCode() {
		return code;
	}

	public String getDefaultMessage() {
		return defaultMessage;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDefaultMessage(String defaultMessage) {
		this.defaultMessage = defaultMessage;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}
}
