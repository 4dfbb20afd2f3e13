/*
 * Handles the reply to adding a user to a chat or channel, and hands UI work to the UI thread
 * through runnables that read this callback's fields. On success it processes the returned
 * updates, records the member and posts a true add result. Any error posts a false one, and the
 * two restricted codes first show a restriction alert.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.AlertsCreator;

class ChannelJoinCallback implements RequestDelegate {
    final MessagesController2 controller;
    final TLRPC.User user;
    final int chatId;
    final boolean isChannel;
    final TLRPC.InputUser inputUser;

    ChannelJoinCallback(final MessagesController2 controller, final TLRPC.User user,
		    final int chatId, final boolean isChannel, final TLRPC.InputUser inputUser) {
	this.controller = controller;
	this.user = user;
	this.chatId = chatId;
	this.isChannel = isChannel;
	this.inputUser = inputUser;
    }

    @Override
    public void run(TLObject response, TLRPC.RpcError error) {
	// This check comes before the error check, so the dialogs reload whenever the added user is
	// this account, even when the add fails.
	if (user.id == controller.getUserConfig().getClientUserId()) {
	    AndroidUtilities.runOnUIThread(new ChannelJoinRefresh(this));
	}
	if (error != null) {
	    if (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED")) {
		AlertsCreator.processRestrictedError(controller.logTag, error,  chatId);
	    }
	    AndroidUtilities.runOnUIThread(new ChannelJoinFalseNotify(this));
	    return;
	}

	TLRPC.Updates updates = (TLRPC.Updates) response;
	controller.processUpdates(updates, false);
	controller.onChatUserAdded(chatId, user.id);
	// Only another user added to a channel triggers a full-chat reload. It is queued one second
	// out, so it runs after the true result queued below.
	if (isChannel && !(inputUser instanceof TLRPC.InputUserSelf)) {
	    AndroidUtilities.runOnUIThreadDelayed(new ChannelJoinDelayedLoad(this), 1000L);
	}
	AndroidUtilities.runOnUIThread(new ChannelJoinTrueNotify(this));
    }
}
