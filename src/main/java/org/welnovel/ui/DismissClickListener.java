package org.welnovel.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button it is bound to.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
