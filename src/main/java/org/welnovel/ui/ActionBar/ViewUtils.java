package org.welnovel.ui.ActionBar;

import org.welnovel.messenger.AndroidUtilities;

/**
 * Arithmetic for views that draw their content by hand.
 */
public class ViewUtils {

    /**
     * Where content sizeDp dp long starts inside total pixels when the space left over is split
     * into parts and one part goes before it: 2 centres it.
     */
    public static int getCenterOffset(float sizeDp, int total, int parts) {
        return (total - AndroidUtilities.dp(sizeDp)) / parts;
    }
}
