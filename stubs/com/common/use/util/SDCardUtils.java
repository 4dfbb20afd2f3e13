// Stands in for the maker's utility library com.common.use.util, which is not in the tree and
// cannot be had. Written from its callers; hands on to utilcodex.
package com.common.use.util;

/** Sizes of the external storage, in bytes. */
public final class SDCardUtils {
    private SDCardUtils() {
    }

    public static long getSDTotalSize() {
        return com.blankj.utilcode.util.SDCardUtils.getExternalTotalSize();
    }

    public static long getSDAvailableSize() {
        return com.blankj.utilcode.util.SDCardUtils.getExternalAvailableSize();
    }
}
