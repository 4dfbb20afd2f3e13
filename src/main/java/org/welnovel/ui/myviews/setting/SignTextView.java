package org.welnovel.ui.myviews.setting;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The signature shown at the end of a settings row; a long one wraps onto more lines, each aligned
 * to the end.
 */
public class SignTextView extends TextView {

    public SignTextView(Context context) {
        super(context);
        setGravity(Gravity.END);
    }

    public void setMText(CharSequence text) {
        setText(text);
    }
}
