/*
 * Request naming one red packet by RPMId for the selected account; the constructor sets the dedup
 * id and uid, and RPMId stays null, and so absent from the JSON, until it is set.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.UserConfig;

public class RpmIdJsonData extends BaseJsonData {

    private String RPMId;
    private int uid;

    public RpmIdJsonData() {
        super();
        setDedupId(generateDedupId());
        uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
    }

    public String getRPMId() {
        return RPMId;
    }

    public int getUid() {
        return uid;
    }

    public void setRPMId(String RPMId) {
        this.RPMId = RPMId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
