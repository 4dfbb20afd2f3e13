/*
 * Read-only holder of a name and an integer type, each exposed through a plain getter.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.proguard.IKeepMembers;

public class RpmTypeData implements IKeepMembers {

    private String name;

    private int type;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

}
