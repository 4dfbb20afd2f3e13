package org.welnovel.messenger;

import java.util.ArrayList;

/**
 * A datacenter the account connects to: its id and its addresses, tried in order. tls wraps the
 * connection in TLS; settings are the TLS settings its connections were given.
 */
public class DataCenter {
    public final int id;
    public final ArrayList<ObtainAddress.AddressInfo> addresses;
    public final boolean tls;
    public final TLS[] settings;

    public DataCenter(int id, ArrayList<ObtainAddress.AddressInfo> addresses, boolean tls, TLS... settings) {
        this.id = id;
        this.addresses = addresses;
        this.tls = tls;
        this.settings = settings;
    }
}
