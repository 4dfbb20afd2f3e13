/*
 * Shows the outcome of a recovery-email request for RecoveryRequestCallback. On success it opens a
 * dialog naming the email pattern, and pressing OK moves the fragment to step 7 with that pattern
 * in a Bundle; on failure it shows an alert, turning FLOOD_WAIT errors into a localized wait time
 * in seconds or minutes.
 */
package org.welnovel.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog2;

class RecoveryEmailRunnable implements Runnable {
    private final RecoveryRequestCallback callback;
    private final TLRPC.RpcError error;
    private final TLObject response;

    /**
     * Runs from the dialog's OK button; res is captured when the dialog is built, so the pattern
     * shown in the message and the one passed to step 7 are the same.
     */
    private void onOkClicked(TLRPC.TL_auth_sentEmailCode res, DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("email_unconfirmed_pattern", res.email_pattern);
        callback.task.fragment.showStep(7, true, bundle, false);
    }

    RecoveryEmailRunnable( final RecoveryRequestCallback callback, TLRPC.RpcError error,  TLObject response) {
        this.callback = callback;
        this.error = error;
        this.response = response;
    }

    @Override
    public void run() {
        callback.task.fragment.hideLoading();
        if (error == null) {
            final TLRPC.TL_auth_sentEmailCode res = (TLRPC.TL_auth_sentEmailCode) response;
            final AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(callback.task.fragment.getActivityFragmentManager());
            builder.setMessage(LocaleController.formatString("RestoreEmailSent", R.string.RestoreEmailSent, res.email_pattern));
            builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialog, which) -> {
                onOkClicked(res,dialog,which);
            });
            // The cancel flags are set only when showDialog returns a dialog; with them, tapping
            // outside or pressing back does not dismiss it past the OK handler.
            Dialog dialog = callback.task.fragment.showDialog(builder.create());
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        } else {
            if (error.text.startsWith("FLOOD_WAIT")) {
                // The wait is parsed from the error text; below 60 it is shown as seconds,
                // otherwise as whole minutes, e.g. 150 gives 2 for the Minutes plural because
                // integer division drops the remainder.
                int time = Utilities.parseIntSafe(this.error.text);
                String timeString;
                if (time < 60) {
                    timeString = LocaleController.getPluralString("Seconds", time);
                } else {
                    timeString = LocaleController.getPluralString("Minutes", time / 60);
                }
                callback.task.fragment.showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, timeString));
            } else {
                callback.task.fragment.showAlert(LocaleController.getString("AppName", R.string.AppName), this.error.text);
            }
        }
    }
}
