/*
 * Handles the reply to a chat action request. On success the updates are processed on the reply
 * thread, chatActionDone is posted on the UI thread and the full chat is reloaded a second later.
 * On error the error runnable picks an alert.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarFragment;

class ChatCreateCallback implements RequestDelegate {
    final MessagesController2 controller;
    final int chatId;
    final ActionBarFragment parentFragment;
    final TLRPC.ChatActionRequest req;
    final boolean isMegagroup;

    ChatCreateCallback(final MessagesController2 controller, final int chatId,
		    final ActionBarFragment parentFragment,
		    final TLRPC.ChatActionRequest req, final boolean isMegagroup) {
	this.controller = controller;
	this.chatId = chatId;
	this.parentFragment = parentFragment;
	this.req = req;
	this.isMegagroup = isMegagroup;
    }

    @Override
    public void run(TLObject response, TLRPC.RpcError error) {
	if (error == null) {
	    controller.processUpdates((TLRPC.Updates) response, false);
	    AndroidUtilities.runOnUIThread(new ChatCreateRefresh(this));
	    // This is queued after the refresh, so chatActionDone is posted before the reload is
	    // called.
	    AndroidUtilities.runOnUIThreadDelayed(new ChatCreateDelayedLoad(this), 1000L);
	} else {
	    AndroidUtilities.runOnUIThread(new ChatCreateErrorNotify(this, error));
	}
    }
}
