/*
 * Request payload carrying a public key and a user id. The constructor sets a fresh dedup id and
 * fills uid from the selected account's client user id.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.UserConfig;

public class PublicKeyJsonData extends BaseJsonData {

	private String publicKey;
	private int uid;

	public PublicKeyJsonData() {
		setDedupId(generateDedupId());
		setUid(UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId());
	}

	public String getPublicKey() {
		return publicKey;
	}

	public int getUid() {
		return uid;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

}
