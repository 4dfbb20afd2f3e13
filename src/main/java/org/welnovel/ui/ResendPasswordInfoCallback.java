/*
 * Receives the reply to the password-info request sent by ResendSignInResponseRunnable and
 * forwards it with its error to a ResendPasswordInfoRunnable through
 * AndroidUtilities.runOnUIThread, keeping that runnable so the task and request can be reached
 * later.
 */
package org.welnovel.ui;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class ResendPasswordInfoCallback implements RequestDelegate {
    final ResendSignInResponseRunnable responseRunnable;

    ResendPasswordInfoCallback(ResendSignInResponseRunnable responseRunnable) {
        this.responseRunnable = responseRunnable;
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(new ResendPasswordInfoRunnable(this, error, response));
    }
}
