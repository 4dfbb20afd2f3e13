package org.welnovel.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account's network use: items and bytes sent and received, by network type (mobile, Wi-Fi,
 * roaming) and by kind of item, kept in the preferences file "stats" + account and written out
 * at most once a second.
 */
public class StatsController {

    public static final int TYPES_COUNT = 8;
    private static final int NETWORKS_COUNT = 3;

    private static final StatsController[] Instance = new StatsController[UserConfig.MAX_ACCOUNT_COUNT];

    private final SharedPreferences preferences;
    private final long[][] sentItems = new long[NETWORKS_COUNT][TYPES_COUNT];
    private final long[][] receivedItems = new long[NETWORKS_COUNT][TYPES_COUNT];
    private final long[][] receivedBytes = new long[NETWORKS_COUNT][TYPES_COUNT];
    private long resetStatsDate;
    private boolean saveScheduled;

    public static StatsController getInstance(int num) {
        StatsController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (StatsController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new StatsController(num);
                }
            }
        }
        return localInstance;
    }

    private StatsController(int account) {
        preferences = ApplicationLoader.applicationContext.getSharedPreferences(account == 0 ? "stats" : "stats" + account, Context.MODE_PRIVATE);
        for (int n = 0; n < NETWORKS_COUNT; n++) {
            for (int t = 0; t < TYPES_COUNT; t++) {
                sentItems[n][t] = preferences.getLong("sentItems" + n + "_" + t, 0);
                receivedItems[n][t] = preferences.getLong("receivedItems" + n + "_" + t, 0);
                receivedBytes[n][t] = preferences.getLong("receivedBytes" + n + "_" + t, 0);
            }
        }
        resetStatsDate = preferences.getLong("resetStatsDate", 0);
    }

    /** Starts counting from now when nothing was counted before. */
    public void start() {
        synchronized (this) {
            if (resetStatsDate == 0) {
                resetStatsDate = System.currentTimeMillis();
                scheduleSave();
            }
        }
    }

    public void incrementSentItemsCount(int networkType, int dataType, int value) {
        add(sentItems, networkType, dataType, value);
    }

    public void incrementReceivedItemsCount(int networkType, int dataType, int value) {
        add(receivedItems, networkType, dataType, value);
    }

    public void incrementReceivedBytesCount(int networkType, int dataType, long value) {
        add(receivedBytes, networkType, dataType, value);
    }

    public long getSentItemsCount(int networkType, int dataType) {
        synchronized (this) {
            return sentItems[networkType][dataType];
        }
    }

    public long getReceivedItemsCount(int networkType, int dataType) {
        synchronized (this) {
            return receivedItems[networkType][dataType];
        }
    }

    public long getReceivedBytesCount(int networkType, int dataType) {
        synchronized (this) {
            return receivedBytes[networkType][dataType];
        }
    }

    /** When counting started (or was last reset), in ms; 0 before start. */
    public long getResetStatsDate() {
        synchronized (this) {
            return resetStatsDate;
        }
    }

    /** Drops every count of the network type and counts from now. */
    public void resetStats(int networkType) {
        synchronized (this) {
            for (int t = 0; t < TYPES_COUNT; t++) {
                sentItems[networkType][t] = 0;
                receivedItems[networkType][t] = 0;
                receivedBytes[networkType][t] = 0;
            }
            resetStatsDate = System.currentTimeMillis();
            scheduleSave();
        }
    }

    private void add(long[][] counts, int networkType, int dataType, long value) {
        if (networkType < 0 || networkType >= NETWORKS_COUNT || dataType < 0 || dataType >= TYPES_COUNT) {
            return;
        }
        synchronized (this) {
            counts[networkType][dataType] += value;
            scheduleSave();
        }
    }

    private void scheduleSave() {
        if (saveScheduled) {
            return;
        }
        saveScheduled = true;
        Utilities.globalQueue.postRunnable(this::save, 1000);
    }

    private void save() {
        SharedPreferences.Editor editor = preferences.edit();
        synchronized (this) {
            saveScheduled = false;
            for (int n = 0; n < NETWORKS_COUNT; n++) {
                for (int t = 0; t < TYPES_COUNT; t++) {
                    editor.putLong("sentItems" + n + "_" + t, sentItems[n][t]);
                    editor.putLong("receivedItems" + n + "_" + t, receivedItems[n][t]);
                    editor.putLong("receivedBytes" + n + "_" + t, receivedBytes[n][t]);
                }
            }
            editor.putLong("resetStatsDate", resetStatsDate);
        }
        editor.apply();
    }
}
