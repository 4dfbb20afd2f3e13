/*
 * Adapts the event-bus Logger to android.util.Log, writing every message under one fixed tag and
 * mapping java.util.logging levels to Android priorities.
 */
package app.eventbus.android;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class AndroidLogger implements Logger {
    private final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Thresholds follow Level.intValue(): below 500 (FINER, FINEST, ALL) is VERBOSE, 500 to 799
     * (FINE, CONFIG) DEBUG, 800 to 899 INFO, 900 to 999 WARN, 1000 and up ERROR; for example
     * CONFIG is 700, giving DEBUG.
     */
    private int toAndroidPriority(Level level) {
        int value = level.intValue();
        if (value < 800) {  // below INFO
            if (value < 500) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else {  // INFO or higher
            if (value < 900) {
                return Log.INFO;
            } else if (value < 1000) {  // WARNING
                return Log.WARN;
            } else {
                return Log.ERROR;
            }
        }
    }

    @Override
    public void log(Level level, String msg, Throwable th) {
        // OFF is skipped because its intValue would otherwise map to ERROR; the throwable's stack
        // trace follows the message after a newline.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, msg + "\n" + Log.getStackTraceString(th));
        }
    }

    @Override
    public void log(Level level, String msg) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, msg);
        }
    }
}
