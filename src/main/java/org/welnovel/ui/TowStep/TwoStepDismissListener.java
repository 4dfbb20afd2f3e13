/*
 * Dialog click listener that finishes the held password fragment on any click, ignoring which
 * dialog or button fired, just as TwoStepCloseListener does.
 */
package org.welnovel.ui.TowStep;

import android.content.DialogInterface;

public final class TwoStepDismissListener implements DialogInterface.OnClickListener {
    public final TwoStepPasswordFragment activity;

    public TwoStepDismissListener(final TwoStepPasswordFragment activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int n) {
        activity.finishFragment();
    }
}
