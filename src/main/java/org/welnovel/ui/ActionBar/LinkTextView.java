package org.welnovel.ui.ActionBar;

import android.content.Context;
import android.text.method.LinkMovementMethod;

/**
 * A one-line text label whose link spans open on a tap.
 */
public class LinkTextView extends SimpleTextView {

    public LinkTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
