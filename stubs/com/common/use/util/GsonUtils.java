// Stands in for the maker's utility library com.common.use.util, which is not in the tree and
// cannot be had. Written from its callers; hands on to utilcodex.
package com.common.use.util;

import java.lang.reflect.Type;

/** JSON reading through Gson. */
public final class GsonUtils {
    private GsonUtils() {
    }

    public static <T> T fromJson(String json, Type type) {
        return com.blankj.utilcode.util.GsonUtils.fromJson(json, type);
    }
}
