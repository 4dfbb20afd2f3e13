/*
 * Receives the reply to the password-info request sent by SignInResponseRunnable and passes it,
 * with its error, to a PasswordInfoRunnable through AndroidUtilities.runOnUIThread; the stored
 * responseRunnable is the link that runnable walks back through.
 */
package org.welnovel.ui;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class PasswordInfoCallback implements RequestDelegate {
    final SignInResponseRunnable responseRunnable;

    PasswordInfoCallback(SignInResponseRunnable responseRunnable) {
        this.responseRunnable = responseRunnable;
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(new PasswordInfoRunnable(this, error, response));
    }
}
