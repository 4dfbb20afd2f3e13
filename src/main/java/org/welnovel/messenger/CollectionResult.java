/*
 * Turns a collect request's outcome into UI updates on the UI thread. An error queues the error
 * alert. A TL_ok reply removes the peer's dialog from the lists when the peer was uncollected. Any
 * other reply shows a save-failed alert. In every case collectResult is posted last, carrying
 * whether the reply was TL_ok.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class CollectionResult implements Runnable {
    final CollectionCallback callback;
	final TLRPC.RpcError error;
	final TLObject response;

	CollectionResult(final CollectionCallback callback, final TLRPC.RpcError error,
	    final TLObject response) {
		this.callback = callback;
	    this.error = error;
	    this.response = response;
	}

    @Override
    public void run() {
	boolean success;
	if (error != null) {
	    // The alert is queued rather than shown here, so it runs after this runnable, which means
	    // after collectResult is posted.
	    AndroidUtilities.runOnUIThread(new CollectionErrorNotify(this));
	    success = false;
	} else if (response instanceof TLRPC.TL_ok) {
	    // when no longer collected, drop the peer's dialog from the lists
	    if (callback.peer instanceof TLRPC.InputPeer) {
		if (callback.collected==false) {
			for (TLRPC.Dialog dialog : callback.controller.channelDialogList) {
			if(dialog==null) {
				continue;
			}
			// A zero channel id matches nothing. The loop stops at the first match, so at most one
			// dialog is removed from each list.
			int channelId = callback.peer.channel_id;
			if(channelId!=0&&dialog.peer.channel_id==channelId) {
				callback.controller.channelDialogList.remove(dialog);
				break;
			}
			}
			for (TLRPC.Dialog dialog : callback.controller.dialogList) {
			if(dialog==null) {
				continue;
			}
			int channelId = callback.peer.channel_id;
			if(channelId!=0&&dialog.peer.channel_id==channelId) {
				callback.controller.dialogList.remove(dialog);
				break;
			}
			}
		}
	    } else if (callback.peer instanceof TLRPC.InputPeerChat) {
			if (callback.collected==false) {
			for (TLRPC.Dialog dialog : callback.controller.dialogList) {
				if(dialog==null) {
				continue;
				}
				int chatId = callback.peer.chat_id;
				if(chatId!=0&&dialog.peer.chat_id==chatId) {
				callback.controller.dialogList.remove(dialog);
				break;
				}
			}
			}
		}
	    success = true;
	} else {
		callback.controller.getGlobalNotificationCenter().postNotificationName(NotificationCenter.showAlert,2,LocaleController.getString("SaveFailt",R.string.SaveFailt));
	    success = false;
	}
		callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.collectResult, success);
    }
}
