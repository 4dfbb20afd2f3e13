/*
 * Appends two strings to a shared builder, then logs its whole content.
 */
package org.welnovel.messenger;

public final class LogAppender {
    public static void appendAndLog(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        FileLog.log(sb.toString());
    }
}
