/*
 * Handles a dialog button by closing the owning DeviceManagementActivity screen through
 * finishFragment, whichever button was pressed.
 */
package org.welnovel.ui;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final DeviceManagementActivity owner;

    public ConfirmClickListener(DeviceManagementActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        owner.finishFragment();
    }
}
