// Stands in for the maker's utility library com.common.use.util, which is not in the tree and
// cannot be had. Written from its callers.
package com.common.use.util;

import java.util.Collection;

/** Collection checks. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
