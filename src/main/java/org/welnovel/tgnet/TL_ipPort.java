/*
 * Plain data holder pairing an ipv4 string with an int port.
 */
package org.welnovel.tgnet;

public class TL_ipPort extends TLObject {
    public String ipv4;
    public int port;
}
