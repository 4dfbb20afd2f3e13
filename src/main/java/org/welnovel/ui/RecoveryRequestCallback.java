/*
 * Receives the reply to a recovery request for a SearchFragment.RecoveryRequestTask and passes it,
 * with any error, to a RecoveryEmailRunnable via AndroidUtilities.runOnUIThread, which reads the
 * task's fragment to show the result.
 */
package org.welnovel.ui;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class RecoveryRequestCallback implements RequestDelegate {
    final SearchFragment.RecoveryRequestTask task;

    RecoveryRequestCallback( final SearchFragment.RecoveryRequestTask task) {
        this.task = task;
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(new RecoveryEmailRunnable(this, error, response));
    }
}
