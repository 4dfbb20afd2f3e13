package org.welnovel.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account's search privacy switch as SearchPrivacyController last synced it with the server,
 * and the number of its signed-in devices. Kept in the account's preferences.
 * Switch status: 0 on, 1 off, -1 not known yet. Sync state: 1 synced, 3 an enable and 4 a disable
 * waiting to be sent.
 */
public class PrivacyConfig {

    private final SharedPreferences preferences;

    public PrivacyConfig(int account) {
        preferences = ApplicationLoader.applicationContext.getSharedPreferences("privacyconfig" + account, Context.MODE_PRIVATE);
    }

    public int getRawSwitchValue() {
        return preferences.getInt("switch_status", -1);
    }

    /** The status to show: a change waiting to be sent wins over the last synced status. */
    public int getSwitchValue() {
        int syncState = getSwitchSyncState();
        if (syncState == 3) {
            return 0;
        } else if (syncState == 4) {
            return 1;
        }
        return getRawSwitchValue();
    }

    public int getSwitchStatus() {
        return getRawSwitchValue();
    }

    public void setSwitchStatus(int status) {
        preferences.edit().putInt("switch_status", status).apply();
    }

    public int getSwitchSyncState() {
        return preferences.getInt("switch_sync_state", 0);
    }

    public void setSwitchSyncState(int state) {
        preferences.edit().putInt("switch_sync_state", state).apply();
    }

    public void setAuthorizationsNumber(int number) {
        preferences.edit().putInt("authorizations_number", number).apply();
    }
}
