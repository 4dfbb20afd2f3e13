/*
 * Request naming one red packet for the selected account; the constructor sets uid before the
 * dedup id, and the caller supplies RPMId.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.UserConfig;

public class RpmRequestJsonData extends BaseJsonData {
  private String RPMId;
  private int uid;

  public RpmRequestJsonData() {
    super();
    uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
    setDedupId(generateDedupId());
  }


  /**
   * Writes this object's fields plus the base version and dedup id, logging and returning null if
   * Gson throws.
   */
  @Override
  public String toJson() {
    String res = null;
    try {
      res = gson.toJson(this);
    } catch (Exception e) {
      FileLog.logException(e);
    }
    return res;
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
