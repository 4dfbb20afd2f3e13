package org.welnovel.ui.moment.messenger;

import android.text.TextUtils;

public class UrlUtils {

    /**
     * Returns an empty string for every input, including null.
     */
    public static String toDisplayUrl(String url) {
        TextUtils.isEmpty(url);
        return "";
    }
}
