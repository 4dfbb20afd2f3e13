/*
 * Reloads the full info of the callback's chat one second after a successful add to a channel.
 */
package org.welnovel.messenger;

class ChannelJoinDelayedLoad implements Runnable {
    final ChannelJoinCallback callback;

    ChannelJoinDelayedLoad(final ChannelJoinCallback callback) {
	this.callback = callback;
    }

    @Override
    public void run() {
	callback.controller.loadFullChat(callback.chatId, 0, true);
    }
}
