/*
 * Model for a red-packet type: a name paired with an integer type code, exposed through getters
 * only.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.proguard.IKeepMembers;

public class RedPacketTypeJsonData implements IKeepMembers {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
