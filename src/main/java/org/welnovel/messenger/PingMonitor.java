/*
 * Polls a host's round-trip time with the system ping binary on a background thread and reports
 * the average to a listener only when it changes. The thread in startMonitoring keeps calling ping
 * while the public running flag is true, so callers set the flag before starting and clear it to
 * stop. Each ping call blocks for a full five-packet run.
 */
package org.welnovel.messenger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PingMonitor {
    public static volatile PingMonitor instance = null;

    public static PingMonitor getInstance() {
        PingMonitor localInstance = instance;
        if (localInstance == null) {
            synchronized (PingMonitor.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new PingMonitor();
                }
            }
        }
        return localInstance;
    }

    public PingListener listener;
    private String lastResult = "";
    public volatile boolean running = false;

    public interface PingListener {
        void onPingResult(String avgTime);
    }

    public void setListener(PingListener listener) {
        this.listener = listener;
    }

    public void startMonitoring(final String ip) {
        if (ip.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    String currentResult = ping(ip);
                    // Only a value that differs from the previous round reaches the listener, and
                    // lastResult is updated every round.
                    if (!lastResult.equals(currentResult) && listener != null) {
                        listener.onPingResult(currentResult);
                    }
                    lastResult = currentResult;
                }
            }
        }).start();
    }

    public String ping(String UrlLink) {
        // Stays "max" when no summary line appears or when starting or reading the process fails.
        String avg = "max";
        Process process = null;
        try {
            process = Runtime.getRuntime()
                    .exec(new String[]{"/system/bin/ping", "-c", "5", UrlLink});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line = new String();
            while ((line = reader.readLine()) != null) {
                if (line.contains("avg")) {
                    // Parses the summary line. For example, with "rtt min/avg/max/mdev =
                    // 10.123/12.456/15.789/1.234 ms" the first slash at index 20 or later sits
                    // just after 10.123, and the next dot ends 12, so only the integer part of the
                    // average is kept.
                    int i = line.indexOf("/", 20);
                    int j = line.indexOf(".", i);
                    avg = line.substring(i + 1, j);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return avg;
    }
}
