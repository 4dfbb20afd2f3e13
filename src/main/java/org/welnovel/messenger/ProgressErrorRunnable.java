/*
 * Reports a failed progress-dialog request: it closes the dialog, then shows either the restricted
 * alert for the chat or a simple error dialog.
 */
package org.welnovel.messenger;

import android.app.Activity;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.components.AlertsCreator;

class ProgressErrorRunnable implements Runnable {
    final ProgressCallback callback;
    final TLRPC.RpcError error;

    ProgressErrorRunnable(final ProgressCallback callback, final TLRPC.RpcError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        // Nothing is shown while the activity is finishing; the context must be an Activity or the
        // cast throws.
        if (!((Activity) callback.context).isFinishing()) {
            try {
                callback.progressDialog.dismiss();
            } catch (Exception e) {
                FileLog.exception(callback.controller.currentAccount, e);
            }
            // Restriction errors use the dedicated alert keyed by the stored chatId.
            if (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED")) {
                AlertsCreator.showRestrictedAlert(callback.controller.currentAccount, error, callback.chatId);
            } else {
                AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(callback.context);
                builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                // The message defaults to the generic ErrorOccurred string; only GROUP_USER_LESS
                // gets its own text.
                String msg = LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred);
                String errorText = error.text;
                if ("GROUP_USER_LESS".equals(errorText)) {
                    msg = LocaleController.getString("GroupUserLess", R.string.GroupUserLess);
                }
                builder.setMessage(msg);
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
                AlertDialog2 dialog = builder.show();
                // Tapping outside the dialog closes it.
                dialog.setCanceledOnTouchOutside(true);
            }
        }
    }
}
