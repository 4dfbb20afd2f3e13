// Stands in for the maker's utility library com.common.use.util, which is not in the tree and
// cannot be had. Written from its callers; hands on to utilcodex.
package com.common.use.util;

/** String checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return com.blankj.utilcode.util.StringUtils.isEmpty(text);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return com.blankj.utilcode.util.StringUtils.equalsIgnoreCase(a, b);
    }
}
