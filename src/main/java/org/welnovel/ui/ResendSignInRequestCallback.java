/*
 * Network request callback that keeps the request, a SearchFragment.SearchRequestTask and a code.
 * On reply it posts a ResendSignInResponseRunnable to the UI thread, carrying itself, the error
 * and the response.
 */
package org.welnovel.ui;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class ResendSignInRequestCallback implements RequestDelegate {

    final TLRPC.RequestObject request;
    final SearchFragment.SearchRequestTask task;
    final String code;

    ResendSignInRequestCallback(final SearchFragment.SearchRequestTask requestTask, final TLRPC.RequestObject request, final String code) {
        this.task = requestTask;
        this.request = request;
        this.code = code;
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
        // Response and error are both forwarded unchanged, leaving the choice between them to the
        // runnable, which runs on the UI thread.
        AndroidUtilities.runOnUIThread(new ResendSignInResponseRunnable(this, error, response));
    }
}
