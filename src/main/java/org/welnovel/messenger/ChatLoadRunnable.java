/*
 * Reloads a chat's full info through the controller, with the same arguments that the delayed
 * reloads elsewhere use.
 */
package org.welnovel.messenger;

class ChatLoadRunnable implements Runnable {
    final MessagesController2 controller;
    final int chatId;

    ChatLoadRunnable(final MessagesController2 controller, final int chatId) {
	this.controller = controller;
	this.chatId = chatId;
    }

    @Override
    public void run() {
	controller.loadFullChat(chatId, 0, true);
    }
}
