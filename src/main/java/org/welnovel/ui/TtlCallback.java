/*
 * Carries the TTL request and its progress dialog from onDeleteDaysSelected to the network reply.
 * It then hands the reply to TtlResultRunnable on the UI thread. The error is not passed on, so
 * success is judged by the response alone.
 */
package org.welnovel.ui;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog2;

/**
 * @className: TtlCallback
 */
class TtlCallback implements RequestDelegate {
    final AccountSecurityActivity activity;
    final AlertDialog2 progressDialog;
    final TLRPC.TL_accountSetTtl request;

    TtlCallback(final AccountSecurityActivity activity, final AlertDialog2 progressDialog, final TLRPC.TL_accountSetTtl request) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.request = request;
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(new TtlResultRunnable(this, response));
    }
}
