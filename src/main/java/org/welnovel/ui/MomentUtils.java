/*
 * Reads and writes per-account moment settings in the account's main config preferences: a
 * comma-separated list of newest user ids, a header user id and a read flag.
 */
package org.welnovel.ui;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;

import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.tgnet.TLRPC;

public class MomentUtils {
    public static final String MOMENT_READ_STATE_KEY = "MOMENT_READ_STATE";

    /**
     * Each comma-separated id is parsed and looked up in that account's user cache; unparsable or
     * uncached ids are skipped, and the set keeps the stored order.
     */
    public static LinkedHashSet<TLRPC.User> getNewestUsers(int mCurrentAccount) {
        SharedPreferences prefs = ConfigPreferences.Companion.getInstance(mCurrentAccount).getMainConfig();
        String ids = prefs.getString("newestUids", "");
        LinkedHashSet<TLRPC.User> users = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            try {
                TLRPC.User user;
                if ((user = MessagesController.getInstance(mCurrentAccount).getUser(Integer.parseInt(id))) != null) {
                    users.add(user);
                }
            } catch (Exception ignored) {
            }
        }

        return users;
    }

    public static int getMomentHeaderUid(int mCurrentAccount) {
        SharedPreferences prefs = ConfigPreferences.Companion.getInstance(mCurrentAccount).getMainConfig();
        // Returns -1 when no header user has been stored.
        return prefs.getInt("momentHeaderUid", -1);
    }

    public static boolean isMomentRead(int mCurrentAccount) {
        // Defaults to true, so moments count as read until markMomentUnread stores false.
        return ConfigPreferences.Companion.getInstance(mCurrentAccount).getMainConfig().getBoolean(MOMENT_READ_STATE_KEY, true);
    }

    public static void markMomentRead(int mCurrentAccount) {
        ConfigPreferences.Companion.getInstance(mCurrentAccount).getMainConfig().edit().putBoolean(MOMENT_READ_STATE_KEY, true).apply();
    }

    public static void markMomentUnread(int mCurrentAccount) {
        ConfigPreferences.Companion.getInstance(mCurrentAccount).getMainConfig().edit().putBoolean(MOMENT_READ_STATE_KEY, false).apply();
    }
}
