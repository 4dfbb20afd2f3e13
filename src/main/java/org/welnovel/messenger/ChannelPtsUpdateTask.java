/*
 * Stage-queue step posted by SendMessageResponseHandler after it takes a channel message out of an
 * Updates reply; it advances that channel's pts using the update's pts and pts_count.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class ChannelPtsUpdateTask implements Runnable {

    final SendMessageResponseHandler handler;
    final TLRPC.ChannelMessageUpdate channelMessage;

    ChannelPtsUpdateTask(final SendMessageResponseHandler p, final TLRPC.ChannelMessageUpdate channelMessageUpdate) {
        handler = p;
        channelMessage = channelMessageUpdate;
    }

    @Override
    public void run() {
        handler.callback.controller.getMessagesController2().updateChannelPts(channelMessage.pts, channelMessage.pts_count, channelMessage.message.to_id.channel_id);
    }
}
