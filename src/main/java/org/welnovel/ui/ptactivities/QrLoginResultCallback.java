package org.welnovel.ui.ptactivities;

import android.widget.Toast;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

/**
 * Handles the reply to the session status request. This path ignores cancelled: a refusal shows
 * no success toast, but a failed refusal shows the failure toast.
 */
class QrLoginResultCallback implements RequestDelegate {

    final QrLoginSendRunnable sendRunnable;

    QrLoginResultCallback(final QrLoginSendRunnable sendRunnable) {
        this.sendRunnable = sendRunnable;
    }

    private void showLoginResult(TLRPC.RpcError error) {
        sendRunnable.fragment.dismissLoadingDialog();
        if (error != null) {
            Toast.makeText(sendRunnable.fragment.context, R.string.SdkLoginFail, Toast.LENGTH_SHORT).show();
        } else if (sendRunnable.login) {
            Toast.makeText(sendRunnable.fragment.context, R.string.SdkLoginSuccess, Toast.LENGTH_SHORT).show();
        }
        // The 500 ms delay lets the toast appear before the screen closes. The screen closes on
        // both success and failure.
        AndroidUtilities.runOnUIThreadDelayed(new QrLoginFinishRunnable(this), 500);
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
        // Hops to the UI thread because the result touches the dialog and shows toasts.
        AndroidUtilities.runOnUIThread(() -> showLoginResult(error));
    }
}
