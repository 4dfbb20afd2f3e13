/*
 * Tests whether a string contains two other strings joined end to end.
 */
package org.welnovel.ui;

public final class ConcatContainsUtils {
    public static boolean containsConcatenated(String s1, String s2, String t) {
        return t.contains(s1 + s2);
    }
}
