/*
 * Forwards a click to the adapter's onItemPicked with the recent-hashtag object the listener was
 * built with, so each view carries its own item.
 */
package org.welnovel.ui.Adapters;

import android.view.View;

import org.welnovel.tgnet.TLRPC;

public final class ChannelParticipantClickListener implements View.OnClickListener {
    public final RecentHashtagAdapter adapter;

    public final TLRPC.TLRecentHashtag participant;

    public ChannelParticipantClickListener(RecentHashtagAdapter adapter, TLRPC.TLRecentHashtag participant) {
        this.adapter = adapter;
        this.participant = participant;
    }

    @Override
    public final void onClick(android.view.View view) {
        adapter.onItemPicked(participant);
    }
}
