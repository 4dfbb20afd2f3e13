/*
 * Warms host-name resolution for a fixed list of hosts on its own DispatchQueue. A shared
 * singleton holds a runnable that resolves every host, logs, and reposts itself after ten minutes.
 * Calling prefechDns starts that repeating cycle.
 */
package org.welnovel.tgnet;

import java.net.InetAddress;

import org.welnovel.messenger.DispatchQueue;
import org.welnovel.messenger.FileLog;

public class DnsManager {
    private static DnsManager instance;
    private static Object lock = new Object();
    private static String[] urls = new String[]{"wallet.example"};
    private static DispatchQueue dnsQueue = new DispatchQueue("dnsQueue");
    private final static int period = 10 * 60 * 1000; // 预加载间隔

    private DnsManager() {

    }

    /**
     * Double-checked locking on a shared lock object creates at most one instance, even under
     * concurrent first calls.
     */
    public static DnsManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DnsManager();
                }
            }
        }

        return instance;
    }

    public void prefetchDns(String hostName) {
        try {
            // The resolved addresses are discarded. A failure is printed and does not stop the
            // loop or the rescheduling.
            InetAddress.getAllByName(hostName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Runnable prefetchRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < urls.length; i++) {
                prefetchDns(urls[i]);
            }
            FileLog.e("预加载dns");
            // Reposting at the end keeps the cycle going: period is 10 × 60 × 1000 = 600000 ms
            // between runs.
            dnsQueue.postRunnable(prefetchRunnable, period);
        }
    };


    public void prefechDns() {
        dnsQueue.postRunnable(prefetchRunnable);
    }
}
