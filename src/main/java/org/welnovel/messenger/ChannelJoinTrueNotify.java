/*
 * Posts a successful add result for the callback's user on the UI thread once the returned updates
 * are processed.
 */
package org.welnovel.messenger;

class ChannelJoinTrueNotify implements Runnable {
    final ChannelJoinCallback callback;

    ChannelJoinTrueNotify(final ChannelJoinCallback callback) {
	this.callback = callback;
    }

    @Override
    public void run() {
	callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.chatUserAddResult, callback.user, Boolean.TRUE);
    }
}
