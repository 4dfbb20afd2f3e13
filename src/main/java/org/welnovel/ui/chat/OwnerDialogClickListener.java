/*
 * Forwards any button click on a dialog to the owner's onDialogClick, dropping the dialog and
 * button index.
 */
package org.welnovel.ui.chat;

import android.content.DialogInterface;

public final class OwnerDialogClickListener implements DialogInterface.OnClickListener {
    public final ChatOwner owner;

    public OwnerDialogClickListener(ChatOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.onDialogClick();
    }
}
