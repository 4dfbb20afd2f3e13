package com.mh.live_extensions.utils;

import android.util.Log;

/**
 * The live extension's log, under one tag.
 */
public class DebugLog {
    private static final String TAG = "live_extensions";

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
