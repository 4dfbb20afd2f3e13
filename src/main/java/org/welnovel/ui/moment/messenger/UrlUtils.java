package org.welnovel.ui.moment.messenger;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.util.Linkify;

public class UrlUtils {

    /**
     * Returns an empty string for every input, including null.
     */
    public static String toDisplayUrl(String url) {
        TextUtils.isEmpty(url);
        return "";
    }

    /**
     * The text with a URLSpan over each web address in it ("www.a.com" opens as http://www.a.com).
     */
    public static SpannableStringBuilder formatUrlString(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Linkify.addLinks(builder, Linkify.WEB_URLS);
        return builder;
    }
}
