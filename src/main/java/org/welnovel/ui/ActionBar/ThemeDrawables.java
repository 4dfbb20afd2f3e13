package org.welnovel.ui.ActionBar;

import android.graphics.drawable.GradientDrawable;

import org.welnovel.messenger.AndroidUtilities;

/**
 * Fills a shape with a theme colour and gives back the corner radius, in pixels, for the given dp.
 */
public class ThemeDrawables {

    public static float tintedRadius(String colorKey, GradientDrawable drawable, float radiusDp) {
        drawable.setColor(Theme.getColor(colorKey));
        return AndroidUtilities.dp(radiusDp);
    }
}
