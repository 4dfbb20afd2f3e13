/*
 * Request payload pairing a user id with a language code. lang defaults to the current app
 * locale's short name, and each instance gets a fresh dedup id.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.LocaleController;

public class LanguageJsonData extends BaseJsonData {

	private int uid;
	private String lang = LocaleController.getInstance().getCurrentLocaleInfo().shortName;

	public LanguageJsonData(int uid) {
		this.uid = uid;
		setDedupId(generateDedupId());
	}

	public String getLanguage() {
		return lang;
	}

	public int getUid() {
		return uid;
	}

	public void setLanguage(String language) {
		this.lang = language;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
