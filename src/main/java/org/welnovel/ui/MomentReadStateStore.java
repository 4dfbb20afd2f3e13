/*
 * Reads and writes per-account moment state kept in the account's main config: a comma-separated
 * list of newest user ids, a header uid and a read flag. loadNewestMoments turns the stored ids
 * into known users in stored order. markMomentRead and markMomentUnread overwrite the single flag
 * that isMomentRead reads.
 */
package org.welnovel.ui;

import java.util.LinkedHashSet;

import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.tgnet.TLRPC;

public class MomentReadStateStore {

    public static final String READ_STATE_KEY = "MOMENT_READ_STATE";

    public static LinkedHashSet<TLRPC.User> loadNewestMoments(final int accountId) {
        String uidStr = ConfigPreferences.Companion.getInstance(accountId).getMainConfig().getString("newestUids", "");
        // Entries that are not integers are skipped by the catch, as are ids with no loaded user;
        // for "12,x,7" only users 12 and 7 are returned.
        String[] uids = uidStr.split(",");

        // LinkedHashSet keeps the stored order and does not add a user equal to one already
        // present.
        LinkedHashSet<TLRPC.User> users = new LinkedHashSet<>();
        for (String buid : uids) {
            try {
                TLRPC.User u = MessagesController2.getInstance(accountId).getUser(Integer.parseInt(buid));
                if (u != null)
                    users.add(u);
            } catch (Exception ignore) {
            }
        }
        return users;
    }

    public static int getMomentHeaderUid(final int accountId) {
        // Returns -1 when no header uid has been saved.
        return ConfigPreferences.Companion.getInstance(accountId).getMainConfig().getInt("momentHeaderUid", -1);
    }

    public static boolean isMomentRead(final int accountId) {
        // With no stored flag the moment counts as read.
        return ConfigPreferences.Companion.getInstance(accountId).getMainConfig().getBoolean(READ_STATE_KEY, true);
    }

    public static void markMomentRead(final int accountId) {
        ConfigPreferences.Companion.getInstance(accountId).getMainConfig().edit().putBoolean(READ_STATE_KEY, true).apply();
    }

    public static void markMomentUnread(final int accountId) {
        ConfigPreferences.Companion.getInstance(accountId).getMainConfig().edit().putBoolean(READ_STATE_KEY, false).apply();
    }
}
