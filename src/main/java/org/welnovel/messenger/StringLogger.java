/*
 * Appends a message to the builder, then logs all its text at the priority.
 */
package org.welnovel.messenger;

public final class StringLogger {

    public static void appendAndLog(StringBuilder builder, String message, int priority) {
        builder.append(message);
        FileLog.log(priority, builder.toString());
    }
}
