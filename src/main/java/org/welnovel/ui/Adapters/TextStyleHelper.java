package org.welnovel.ui.Adapters;

import android.widget.TextView;

import org.welnovel.ui.ActionBar.Theme;

/**
 * Sets a text view's size (in the given TypedValue unit) and its colour from a theme key.
 */
public class TextStyleHelper {

    public static void applyStyle(TextView textView, int unit, float size, String colorKey) {
        textView.setTextSize(unit, size);
        textView.setTextColor(Theme.getColor(colorKey));
    }

    public static void setTextSizeAndColor(TextView textView, int unit, int size, String colorKey) {
        applyStyle(textView, unit, size, colorKey);
    }
}
