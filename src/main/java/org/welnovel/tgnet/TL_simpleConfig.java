/*
 * Holds date, expires, dc_id and a TL_ipPort list that starts empty.
 */
package org.welnovel.tgnet;

import java.util.ArrayList;

public class TL_simpleConfig extends TLObject {
    public int date;
    public int expires;
    public int dc_id;
    public ArrayList<TL_ipPort> ip_port_list = new ArrayList<>();
}
