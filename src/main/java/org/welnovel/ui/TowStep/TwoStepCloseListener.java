/*
 * Dialog button listener that finishes the held password fragment whichever button is pressed,
 * ignoring the dialog and the button index.
 */
package org.welnovel.ui.TowStep;

import android.content.DialogInterface;

public final class TwoStepCloseListener implements DialogInterface.OnClickListener {
    public final TwoStepPasswordFragment activity;

    public TwoStepCloseListener(final TwoStepPasswordFragment activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int n) {
        activity.finishFragment();
    }
}
