/*
 * Reloads the full info of the callback's chat one second after the chat action succeeds.
 */
package org.welnovel.messenger;

class ChatCreateDelayedLoad implements Runnable {
    final ChatCreateCallback callback;

    ChatCreateDelayedLoad(final ChatCreateCallback callback) {
	this.callback = callback;
    }

    @Override
    public void run() {
	callback.controller.loadFullChat(callback.chatId, 0, true);
    }
}
