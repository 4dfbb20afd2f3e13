/*
 * Handles the reply to setting a chat's default banned rights. On success it logs, processes the
 * returned updates and reloads the full chat one second later. On failure it shows the restriction
 * alert for the two restricted codes, then logs.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.components.AlertsCreator;

class SetChatDefaultRightsResult implements Runnable {
    final MessagesController2 controller;
    final TLRPC.RpcError error;
    final TLObject response;
    final int chatId;
    final TlObjects.ChannelBannedRightsRequest req;

    SetChatDefaultRightsResult(final MessagesController2 controller, final TLRPC.RpcError error,
		    final TLObject response, final int chatId,
		    final TlObjects.ChannelBannedRightsRequest req) {
	this.controller = controller;
	this.error = error;
	this.response = response;
	this.chatId = chatId;
	this.req = req;
    }

    private void runChatUpdate(int chatId) {
	controller.loadFullChat(chatId, 0, true);
    }

    @Override
    public void run() {
	if (error == null) {
	    TLRPC.Updates updates = (TLRPC.Updates) response;
	    FileLog.logWithTag(controller.logTag,"setChatDefaultBannedRights success");
	    controller.processUpdates(updates, false);
	    // The lambda reads the chatId field, so the reload targets the chat given at construction.
	    AndroidUtilities.runOnUIThreadDelayed(()-> runChatUpdate(chatId), 1000L);
	} else {
	    if (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED")) {
		// The alert uses the channel id from the request, not the chatId field.
		AlertsCreator.processRestrictedError(controller.logTag, error, req.channel.channel_id);
	    }
	    FileLog.logWithTag(controller.logTag,"setChatDefaultBannedRights fail");
	}
    }
}
