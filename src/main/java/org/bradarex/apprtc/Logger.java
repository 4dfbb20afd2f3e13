package org.bradarex.apprtc;

import org.welnovel.messenger.FileLog;

/**
 * Information lines of the signalling and mini-program code, in the app's log.
 */
public final class Logger {

    private Logger() {
    }

    public static void i(String message) {
        FileLog.i(message);
    }
}
