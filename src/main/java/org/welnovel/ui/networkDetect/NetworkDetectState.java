/*
 * A mutable holder for a network check: an int status beside the three STATE constants, an error
 * code, and reachability and proxy flags.
 */
package org.welnovel.ui.networkDetect;

public class NetworkDetectState{

    public static final int STATE_NONE = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_DONE = 2;

    public int status;

    public int errorCode;

    public boolean reachable;

    public boolean proxyEnabled;
}
