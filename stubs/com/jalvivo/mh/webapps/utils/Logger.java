// Stands in for the web-app SDK (com.jalvivo.mh.webapps), code of the app's maker that is not in
// the tree. Written from its callers.
package com.jalvivo.mh.webapps.utils;

import android.util.Log;

/**
 * Logs the SDK's messages under the tag "WebApps"; the parts of a message are joined by spaces.
 * Debug messages are logged only in debug mode.
 */
public final class Logger {
    private static final String TAG = "WebApps";
    private static boolean debug;

    private Logger() {
    }

    /** Whether d() messages are logged. */
    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void e(Object... parts) {
        Log.e(TAG, join(parts));
    }

    public static void i(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void d(Object... parts) {
        if (debug) {
            Log.d(TAG, join(parts));
        }
    }

    private static String join(Object[] parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(text.length() > 0 ? " " : "").append(part);
        }
        return text.toString();
    }
}
