package org.welnovel.ui.components.Paint;

import android.text.TextUtils;

/**
 * A typeface for painted text, named by a key. VideoEditedInfo writes the key and reads the
 * typeface back from it.
 */
public class PaintText {

    private final String key;

    private PaintText(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The typeface named key, or null for an empty key. */
    public static PaintText fromKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return new PaintText(key);
    }
}
