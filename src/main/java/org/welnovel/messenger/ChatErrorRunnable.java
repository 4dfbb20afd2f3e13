/*
 * Shows the alert for a failed chat request: restriction errors get the dedicated restricted alert
 * for the chat, and every other error goes to AlertsCreator.processError with the fragment and
 * request.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.components.AlertsCreator;

class ChatErrorRunnable implements Runnable {
    final MessagesController2 controller;
    final TLRPC.RpcError error;
    final int chatId;
    final ActionBarFragment parentFragment;
    final TLRPC.ChatRequest request;
    final boolean isMegagroup;

    ChatErrorRunnable(final MessagesController2 controller, final TLRPC.RpcError error, final int chatId, final ActionBarFragment parentFragment, final TLRPC.ChatRequest request, final boolean isMegagroup) {
        this.controller = controller;
        this.error = error;
        this.chatId = chatId;
        this.parentFragment = parentFragment;
        this.request = request;
        this.isMegagroup = isMegagroup;
    }

    @Override
    public void run() {
        // Only the two exact texts CHANNEL_RESTRICTED and CHAT_RESTRICTED take this branch; any
        // other text, including other casing, goes to the generic handler.
        if (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED")) {
            AlertsCreator.showRestrictedAlert(controller.currentAccount, error, chatId);
        } else {
            AlertsCreator.processError(controller.currentAccount, error, parentFragment, request, !isMegagroup);
        }
    }
}
