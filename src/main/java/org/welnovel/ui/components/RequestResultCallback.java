package org.welnovel.ui.components;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

/**
 * A request's outcome on the UI thread: the response on success, the error's text on failure.
 */
public abstract class RequestResultCallback implements RequestDelegate {

    public abstract void onSuccess(Object... results);

    public void fail(String message) {
        FileLog.e(message);
    }

    @Override
    public void run(TLObject response, TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(() -> {
            if (error == null) {
                onSuccess(response);
            } else {
                fail(error.text);
            }
        });
    }
}
