/*
 * Posts a failed add result for the callback's user on the UI thread after the add request returns
 * an error.
 */
package org.welnovel.messenger;

class ChannelJoinFalseNotify implements Runnable {
    final ChannelJoinCallback callback;

    ChannelJoinFalseNotify(final ChannelJoinCallback callback) {
	this.callback = callback;
    }

    @Override
    public void run() {
	callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.chatUserAddResult, callback.user, Boolean.FALSE);
    }
}
