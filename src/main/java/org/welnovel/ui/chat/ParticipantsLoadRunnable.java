/*
 * Applies one participants page to GroupPermissionsFragment on the UI thread. The loading flag is
 * cleared first, even on error, so the next scroll or reload can request again. On success the
 * users are cached, an empty page stops further paging, and offset 0 replaces the list while later
 * offsets append to it. Rows are rebuilt whenever the adapter exists.
 */
package org.welnovel.ui.chat;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class ParticipantsLoadRunnable implements Runnable {

    final ParticipantsLoadCallback callback;
    final TLRPC.RpcError error;
    final TLObject response;

    ParticipantsLoadRunnable(final ParticipantsLoadCallback cb, final TLRPC.RpcError error, final TLObject response) {
        this.callback = cb;
        this.error = error;
        this.response = response;
    }

    @Override
    public void run() {
        callback.fragment.loadingParticipants = false;
        if (error == null) {
            // With no error, the response is expected to be a TL_channels_channelParticipants, and
            // both its users and participants lists are used below.
            TLRPC.TL_channels_channelParticipants response = (TLRPC.TL_channels_channelParticipants) ParticipantsLoadRunnable.this.response;
            callback.fragment.getMessagesController().putUsers(response.users, false);
            callback.fragment.noMoreParticipants = response.participants.size() == 0;
            callback.fragment.getMessagesStorage().commitTransaction();
            if (callback.offset != 0) {
                callback.fragment.participants.addAll(response.participants);
            } else {
                callback.fragment.participants = response.participants;
            }
        }
        if (callback.fragment.adapter != null) {
            callback.fragment.updateRows();
            callback.fragment.adapter.notifyDataSetChanged();
        }
    }
}
