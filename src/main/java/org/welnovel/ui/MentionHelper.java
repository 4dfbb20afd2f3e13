package org.welnovel.ui;

import android.widget.TextView;

/**
 * Shows a prefix (an "@", a flag) followed by a name in a text view.
 */
public class MentionHelper {

    public static void appendAndSetText(StringBuilder prefix, String text, TextView view) {
        if (text != null) {
            prefix.append(text);
        }
        view.setText(prefix);
    }
}
