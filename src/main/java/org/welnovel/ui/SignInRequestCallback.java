/*
 * Holds the task, the entered code and the SignInRequest for one sign-in attempt and, when the
 * reply arrives, passes it with its error to a SignInResponseRunnable through
 * AndroidUtilities.runOnUIThread.
 */
package org.welnovel.ui;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class SignInRequestCallback implements RequestDelegate {
    final SearchFragment.SignInRequestTask task;
    /**
     * Reused later as the code put into task.params for step 11 and as the value given to
     * applyCode in mode 3.
     */
    final String code;
    final TLRPC.SignInRequest request;

    SignInRequestCallback(final SearchFragment.SignInRequestTask task, final String code, final TLRPC.SignInRequest request) {
        this.task = task;
        this.code = code;
        this.request = request;
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(new SignInResponseRunnable(this, error, response));
    }
}
