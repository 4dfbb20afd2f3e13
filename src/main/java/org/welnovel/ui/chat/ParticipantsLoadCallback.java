/*
 * Network callback for one participants page request. It keeps the fragment and the requested
 * offset, and passes the response or error to ParticipantsLoadRunnable on the UI thread, where the
 * fragment's fields are changed.
 */
package org.welnovel.ui.chat;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLRPC;

class ParticipantsLoadCallback implements RequestDelegate {

    final GroupPermissionsFragment fragment;
    final int offset;
    ParticipantsLoadCallback(final GroupPermissionsFragment thisObj, final int i) {
        this.fragment = thisObj;
        this.offset = i;
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(new ParticipantsLoadRunnable(this, error, response));
    }

}
