// Stands in for the maker's utility library com.common.use.util, which is not in the tree and
// cannot be had. Written from its callers; hands on to utilcodex.
package com.common.use.util;

/** Storage paths. */
public final class PathUtils {
    private PathUtils() {
    }

    /** The root of the shared external storage, or "" when there is none. */
    public static String getExternalStoragePath() {
        return com.blankj.utilcode.util.PathUtils.getExternalStoragePath();
    }
}
