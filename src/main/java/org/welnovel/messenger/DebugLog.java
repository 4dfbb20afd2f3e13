/*
 * Appends the flag to the caller's builder, which it mutates, then logs the whole text.
 */
package org.welnovel.messenger;

public final class DebugLog {

    public static void log(StringBuilder builder, boolean enable) {
        builder.append(enable);
        FileLog.d(builder.toString());
    }
}
