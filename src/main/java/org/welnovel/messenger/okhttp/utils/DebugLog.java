package org.welnovel.messenger.okhttp.utils;

import android.util.Log;

import org.welnovel.messenger.AppConfig2;

public class DebugLog {
    /**
     * Writes under the tag "okhttp" only when AppConfig2.LOGGING_ENABLED is set, and drops msg
     * otherwise.
     */
    public static void error(String msg) {
        if (AppConfig2.LOGGING_ENABLED) Log.e("okhttp", msg);
    }
}
