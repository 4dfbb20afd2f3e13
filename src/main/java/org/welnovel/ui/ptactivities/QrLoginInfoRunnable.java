/*
 * Posts the fragment's session and client ids as a form to the QR code server's get_login_info
 * path. QrLoginInfoCallback gets this runnable for the answer.
 */
package org.welnovel.ui.ptactivities;

import android.content.Context;

import org.welnovel.messenger.okhttp.builder.PostFormBuilder;
import org.welnovel.ui.moment.ApiConfig;

/**
 * Asks the authorize server which client the scanned session belongs to. QrLoginInfoCallback
 * shows the answer.
 */
class QrLoginInfoRunnable implements Runnable {

    final QrLoginFragment fragment;
    final Context context;

    QrLoginInfoRunnable(final QrLoginFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void run() {
        // The ids are read from the fragment when run is called, not when the runnable is built.
        new PostFormBuilder()
                .url(ApiConfig.getInstance().getQrcodeUrl() + "get_login_info")
                .addParams("session_id", fragment.sessionId)
                .addParams("client_id", fragment.clientId)
                .build().execute(new QrLoginInfoCallback(this));
    }
}
