/*
 * URLSpan subclass that only passes its URL to URLSpan.
 */
package org.welnovel.ui.components;

import android.text.style.URLSpan;

public class URLSpanReplacement extends URLSpan {

    public URLSpanReplacement(String url) {
        super(url);
    }
}
