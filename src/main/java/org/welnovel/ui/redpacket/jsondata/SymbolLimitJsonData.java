package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.proguard.IKeepMembers;

/**
 * The send limits of one coin, as strings in the coin's unit: the most a single packet, a group
 * packet and one day's packets may hold.
 */
public class SymbolLimitJsonData implements IKeepMembers {
    private String symbol;
    private String signalLimit;
    private String groupLimit;
    private String dayLimit;

    public String getSymbol() {
        return symbol;
    }

    public String getSignalLimit() {
        return signalLimit;
    }

    public String getGroupLimit() {
        return groupLimit;
    }

    public String getDayLimit() {
        return dayLimit;
    }
}
