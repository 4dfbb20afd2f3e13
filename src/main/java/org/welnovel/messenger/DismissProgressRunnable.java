/*
 * Closes the progress dialog of a ProgressCallback after a successful request, unless its activity
 * is finishing.
 */
package org.welnovel.messenger;

import android.app.Activity;

class DismissProgressRunnable implements Runnable {
    final ProgressCallback callback;

    DismissProgressRunnable(final ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The context must be an Activity or this cast throws.
        if (!((Activity) callback.context).isFinishing()) {
            try {
                callback.progressDialog.dismiss();
            } catch (Exception e) {
                FileLog.exception(callback.controller.currentAccount, e);
            }
        }
    }
}
