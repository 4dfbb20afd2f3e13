/*
 * Wraps three native routines from the mtr library: each public method passes its arguments
 * unchanged to its matching native method and returns that result, and the library is loaded once
 * when the class is first initialized.
 */
package org.welnovel.mtr;

public class TraceRoute {

    static {
        System.loadLibrary("mtr");
    }

    public TraceRoute() {
    }

    public String[] batchTcpPing(String[] listTarget) {
        return native_batchTcpPing(listTarget);
    }

    public String traceRoute(String ip, String args, String methond) {
        return native_traceroute(ip, args, methond);

    }

    public String[] lookupHost(String domain, String args) {
        return native_nslookup(domain, args);
    }

    private native String native_traceroute(String ip, String args, String methond);

    private native String[] native_batchTcpPing(String[] listTarget);

    private native String[] native_nslookup(String domain, String args);


}
