/*
 * Forwards each dialog button click, with the dialog and the pressed button index, to the owning
 * fragment's onDisbandCancel handler.
 */
package org.welnovel.ui.chat;

import android.content.DialogInterface;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final ChatInfoFragment owner;

    public ChatDialogClickListener(ChatInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.onDisbandCancel(dialog, which);
    }
}
