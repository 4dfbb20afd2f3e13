package org.welnovel.ui.moment.view;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A web link in a moment text: drawn in the link colour without an underline, and opened like any
 * URLSpan.
 */
public class UrlLinkSpan extends URLSpan {

    public UrlLinkSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
