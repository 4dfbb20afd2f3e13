package org.welnovel.ui.components;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link drawn in the link colour without the underline.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
