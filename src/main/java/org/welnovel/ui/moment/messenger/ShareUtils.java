/*
 * Returns an empty string for every image argument, whether empty or not.
 */
package org.welnovel.ui.moment.messenger;

import android.text.TextUtils;

public class ShareUtils {
    public static String getPicture(String image) {
        if (TextUtils.isEmpty(image)) {
            return "";
        }
        return "";
    }
}
