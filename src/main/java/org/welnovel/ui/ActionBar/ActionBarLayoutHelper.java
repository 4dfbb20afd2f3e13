package org.welnovel.ui.ActionBar;

import org.welnovel.messenger.AndroidUtilities;

/**
 * Places the strips that hang under an action bar.
 */
public class ActionBarLayoutHelper {

    /**
     * The top margin of a strip kept hidden above the bar's lower edge by reservedDp, so it
     * slides into view as its own top padding grows. For example a 56dp bar, no offset and
     * 36dp reserved give a margin of 20dp.
     */
    public static int computeTopMargin(float reservedDp, int actionBarHeight, int top) {
        return actionBarHeight + top - AndroidUtilities.dp(reservedDp);
    }
}
