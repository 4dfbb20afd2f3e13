/*
 * Link span for message text that keeps the base span styling, then recolors the link from the
 * theme by message direction and removes the underline.
 */
package org.welnovel.ui.components;

import android.text.TextPaint;

import org.welnovel.ui.ActionBar.Theme;

public class MessageLinkSpan extends URLSpanReplacement {

    public boolean outgoing;
    /**
     * Shared by every instance and set true by the static block; true picks the link colors, false
     * the plain message text colors.
     */
    public static boolean useLinkColor;

    public MessageLinkSpan(String url, boolean outOwner) {
        super(url);
        outgoing = outOwner;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (outgoing) {
            ds.setColor(Theme.getColor(useLinkColor ? "chat_messageLinkOut" : "chat_messageTextOut"));
        } else {
            ds.setColor(Theme.getColor(useLinkColor ? "chat_messageLinkIn" : "chat_messageTextIn"));
        }
        ds.setUnderlineText(false);
    }

    static {
        useLinkColor = true;
    }
}
