/*
 * Throws an IllegalArgumentException whose message is String.format applied to msg and params.
 */
package org.welnovel.messenger.okhttp.utils;

public class ArgumentChecks {
    public static void fail(final String msg, final Object... params) {
        throw new IllegalArgumentException(String.format(msg, params));
    }
}
