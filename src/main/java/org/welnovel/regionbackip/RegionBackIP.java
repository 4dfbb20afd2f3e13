/*
 * Lazily created singleton that loads the ipcore native library, creates an IPManager once in
 * init, and starts its peer connection on a new thread. getIP needs init to have run first, since
 * ipManager is set only there.
 */
package org.welnovel.regionbackip;

import android.content.Context;

import com.pt.ip.IPManager;

public class RegionBackIP {

    static {
        System.loadLibrary("ipcore");
    }

    private IPManager ipManager;

    private static class HOLDER {
        private static final RegionBackIP INSTANCE = new RegionBackIP();
    }

    public static RegionBackIP getInstance() {
        return HOLDER.INSTANCE;
    }

    public void init(Context context) {
        if (ipManager == null) {
            ipManager = new IPManager(context);
            new Thread(() -> ipManager.getPeerManager().connect()).start();
        }
    }

    public String getIP() {
        return ipManager.getIP(2);
    }
}
