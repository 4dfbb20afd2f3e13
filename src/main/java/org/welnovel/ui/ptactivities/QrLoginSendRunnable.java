/*
 * Runs on the fragment's worker thread and sends a ClientSessionStatus request with the agree
 * flag, client id and session id. The reply goes to QrLoginResultCallback, which shows the outcome
 * and closes the screen.
 */
package org.welnovel.ui.ptactivities;

import org.welnovel.tgnet.TlObjects;

class QrLoginSendRunnable implements Runnable {

    final QrLoginFragment fragment;
    final boolean login;

    QrLoginSendRunnable(final QrLoginFragment fragment, boolean login) {
       this.fragment=fragment;
        this.login=login;
    }

    @Override
    public void run() {
        TlObjects.ClientSessionStatus sessionStatus = new TlObjects.ClientSessionStatus();
        sessionStatus.agree = login;
        sessionStatus.client_id = fragment.clientId;
        sessionStatus.session_id = fragment.sessionId;
        sessionStatus.status = "";
        fragment.getConnectionsManager().sendRequest(sessionStatus, new QrLoginResultCallback(this));

    }
}
