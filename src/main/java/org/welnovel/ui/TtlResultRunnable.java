/*
 * Runs on the UI thread after a delete-period request. It closes the progress dialog, logging any
 * failure to do so. Only on a TL_ok reply does it record the requested days in the privacy
 * controller and refresh the list.
 */
package org.welnovel.ui;

import org.welnovel.messenger.FileLog;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

/**
 * @className: TtlResultRunnable
 */
class TtlResultRunnable implements Runnable {
    final TtlCallback callback;
    final TLObject response;

    TtlResultRunnable(final TtlCallback callback, final TLObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            callback.progressDialog.dismiss();
        } catch (Exception e) {
            FileLog.error(e);
        }
        if (response instanceof TLRPC.TL_ok) {
            callback.activity.getPrivacyController().setDeleteAccountTtl(callback.request.ttl.days);
            callback.activity.adapter.notifyDataSetChanged();
        }
    }
}
