/*
 * Request for one red packet's details by its id. uid is taken from the selected account when the
 * object is built, and each instance gets a fresh dedup id.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.FileLog;

public class RpmInfoRequestJsonData extends BaseJsonData {
	private String RPMId;
	private int uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();

	public RpmInfoRequestJsonData() {
		setDedupId(generateDedupId());
	}

	/**
	 * Serializes the whole object with the inherited gson instance; on failure it logs the error
	 * and returns null, so callers must check for null.
	 */
	@Override
	public String toJson() {
		String json = null;
		try {
			json = gson.toJson(this);
		} catch (Exception e) {
			FileLog.logException(e);

			return null;
		}
		return json;
	}

	public String getRpmId() {
		return RPMId;
	}

	public int getUid() {
		return uid;
	}

	public void setRpmId(String RPMId) {
		this.RPMId = RPMId;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
