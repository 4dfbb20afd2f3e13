package org.welnovel.messenger;

class ChannelJoinRefresh implements Runnable {
    final ChannelJoinCallback callback;

    ChannelJoinRefresh(final ChannelJoinCallback callback) {
	this.callback = callback;
    }

    @Override
    public void run() {
	// Chat dialogs are keyed by the negated chat id.
	callback.controller.reloadDialog(-callback.chatId, true, 0, 0, true);
    }
}
