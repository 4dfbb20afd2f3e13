package org.welnovel.ui;

import android.content.DialogInterface;

/**
 * The first confirmation of deleting the account: Delete leads on to the second one, where the
 * word "delete" has to be typed.
 */
final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    private final AccountSecurityActivity owner;

    DeleteAccountClickListener(AccountSecurityActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showDeleteAccountDialog();
    }
}
