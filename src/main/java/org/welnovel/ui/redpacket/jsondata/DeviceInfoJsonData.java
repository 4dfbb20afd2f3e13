/*
 * Device details sent with a red-packet request; the constructor fills the dedup id, the selected
 * account's user id, the OS and the IP, and leaves the rest to the caller.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.UserConfig;

public class DeviceInfoJsonData extends BaseJsonData {

    private String address;
    private String name;
    private String ip;
    private String os;
    private String RPMId;
    private int uid;

    public DeviceInfoJsonData() {
        super();
        setDedupId(generateDedupId());
        // Read from whichever account is selected at construction, not when the request is sent.
        uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        os = AndroidUtilities.getOsInfo();
        ip = AndroidUtilities.getIpAddress();
        // Starts empty rather than null, so it is always present in the JSON; name and RPMId stay
        // null, and Gson omits them until they are set.
        address = "";
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getOs() {
        return os;
    }

    public String getRPMId() {
        return RPMId;
    }

    public int getUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setRPMId(String RPMId) {
        this.RPMId = RPMId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
