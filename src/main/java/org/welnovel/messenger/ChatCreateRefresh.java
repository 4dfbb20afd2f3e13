/*
 * Posts chatActionDone on the UI thread after a chat action's updates have been processed.
 */
package org.welnovel.messenger;

class ChatCreateRefresh implements Runnable {
    final ChatCreateCallback callback;

    ChatCreateRefresh(final ChatCreateCallback callback) {
	this.callback = callback;
    }

    @Override
    public void run() {
	callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.chatActionDone);
    }
}
