/*
 * Turns the password-info reply into the next sign-in screen: on success it packs the salt, hint,
 * recovery details and the phone data of the original sign-in into a Bundle and opens step 6;
 * otherwise it shows an alert. Everything it needs is reached through
 * callback.responseRunnable.requestCallback, the SignInRequestCallback that started the chain.
 */
package org.welnovel.ui;

import android.os.Bundle;

import org.welnovel.messenger.R;

class PasswordInfoRunnable implements Runnable {
    final PasswordInfoCallback callback;
    final org.welnovel.tgnet.TLRPC.RpcError error;
    final org.welnovel.tgnet.TLObject response;

    PasswordInfoRunnable(final PasswordInfoCallback callback, org.welnovel.tgnet.TLRPC.RpcError error, org.welnovel.tgnet.TLObject response) {
        this.callback = callback;
        this.error = error;
        this.response = response;
    }

    @Override
    public void run() {
        // Loading is hidden first and on both branches, because the SESSION_PASSWORD_NEEDED branch
        // that sent this request did not hide it.
        callback.responseRunnable.requestCallback.task.fragment.hideLoading();
        if (error == null && response instanceof org.welnovel.tgnet.TLRPC.PasswordInfo) {
            final org.welnovel.tgnet.TLRPC.PasswordInfo passwordInfo = (org.welnovel.tgnet.TLRPC.PasswordInfo)response;
            final Bundle bundle = new Bundle();
            bundle.putString("current_salt", org.welnovel.messenger.Utilities.decodeSalt(passwordInfo.current_salt));
            bundle.putString("hint", passwordInfo.hint);
            bundle.putString("email_unconfirmed_pattern", passwordInfo.email_unconfirmed_pattern);
            bundle.putString("phoneFormated", callback.responseRunnable.requestCallback.task.phoneFormated);
            bundle.putString("phoneHash", callback.responseRunnable.requestCallback.task.phoneHash);
            bundle.putString("code", callback.responseRunnable.requestCallback.request.phone_code);
            // has_recovery is stored as an int, 1 for true and 0 for false, not as a boolean.
            bundle.putInt("has_recovery", passwordInfo.has_recovery ? 1 : 0);
            callback.responseRunnable.requestCallback.task.fragment.showStep(6, true, bundle, false);
            callback.responseRunnable.requestCallback.task.fragment.getSheetFragment().setSheetState(1);
        } else {
            // A null error here means the reply was not a PasswordInfo, so the localized
            // ServerInternal text takes the place of the missing error text.
            callback.responseRunnable.requestCallback.task.fragment.showAlert(org.welnovel.messenger.LocaleController.getString("AppName", R.string.AppName), error == null ? org.welnovel.messenger.LocaleController.getString("ServerInternal", R.string.ServerInternal) : error.text);
        }
    }
}
