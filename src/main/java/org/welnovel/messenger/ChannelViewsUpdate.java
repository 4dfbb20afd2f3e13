/*
 * Applies a message-views reply on the UI thread: it stores the reply's users and chats, then
 * posts the prepared view counts and reply data.
 */
package org.welnovel.messenger;

import android.util.SparseArray;

import org.welnovel.tgnet.TLRPC;

class ChannelViewsUpdate implements Runnable {
    final MessagesController2 controller;
    final TLRPC.MessagesViews res;
    final SparseArray channelViews;
    final androidx.collection.LongSparseArray channelReplies;

	ChannelViewsUpdate(final MessagesController2 controller, final TLRPC.MessagesViews res,
	    final SparseArray channelViews,
	    final androidx.collection.LongSparseArray channelReplies) {
		this.controller = controller;
	    this.res = res;
	    this.channelViews = channelViews;
	    this.channelReplies = channelReplies;
	}

    @Override
    public void run() {
	// Users and chats are stored before the notification so that listeners can resolve the ids the
	// reply refers to.
	controller.putUsers(res.users, false);
	controller.putChats(res.chats, false);
	controller.getNotificationCenter().postNotificationName(NotificationCenter.messagesViewsDidUpdate, channelViews, channelReplies, Boolean.FALSE);
    }
}
