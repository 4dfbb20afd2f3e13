package org.welnovel.ui.Contact;

import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.dialog.LoadingDialog;

/**
 * The answer to a friend request sent from the invite list (ContactsController's callback gets
 * whether it was sent): the loading dialog shown while it was on its way shows its success, or
 * closes when it was not sent.
 */
class FriendRequestCallback implements Callback {

    final InviteContactsFragment.ContactAdapter adapter;
    final LoadingDialog dialog;

    FriendRequestCallback(InviteContactsFragment.ContactAdapter adapter, LoadingDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void callback(Object... args) {
        if (args.length > 0 && Boolean.TRUE.equals(args[0])) {
            dialog.success();
        } else {
            dialog.dismiss();
        }
    }
}
