/*
 * Returns a random UUID string for the app, created on the first call and read back from the
 * "device_id" preferences on every later call.
 */
package org.welnovel.messenger.voip;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id of this installation: a random UUID made on first use and kept in the preferences.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";

    private final Context context;

    public DeviceUuidFactory(Context context) {
        this.context = context;
    }

    public String getDeviceUuid() {
        // The class-wide lock spans both the read and the write, so concurrent first calls, even
        // through different instances, return the same id.
        synchronized (DeviceUuidFactory.class) {
            SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = preferences.getString(PREFS_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString(PREFS_DEVICE_ID, id).apply();
            }
            return id;
        }
    }
}
