package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.ui.redpacket.jsondata.DataModels.DataModel;

/**
 * There are no setters, so name stays null and type stays 0 unless the fields are filled directly.
 */
public class RedPacketTypeJsonData implements DataModel {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
