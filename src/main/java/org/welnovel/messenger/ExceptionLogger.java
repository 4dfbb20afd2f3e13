/*
 * Writes an error entry made of a message followed by the exception.
 */
package org.welnovel.messenger;

public final class ExceptionLogger {

    public static void logError(String s, Exception e) {
        FileLog.logError(new StringBuilder(s).append(e).toString());
    }
}
