package org.welnovel.ui.Cells;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Building rows of a label followed by a second text.
 */
public class CellHelper {

    /**
     * Adds view to parent with params and returns a new text view for the caller to set up and
     * add after it.
     */
    public static TextView addViewAndCreateTextView(ViewGroup parent, View view, ViewGroup.LayoutParams params, Context context) {
        parent.addView(view, params);
        return new TextView(context);
    }
}
