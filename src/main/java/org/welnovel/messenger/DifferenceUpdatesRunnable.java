/*
 * Applies a fetched difference result. It stores its users and chats, looks up the local ids of
 * secret messages, and records the listen-audio updates as messages. Matched secret ids go to the
 * UI thread in a SecretUpdatesRunnable, and the run ends by queueing DifferenceNotifyRunnable on
 * stageQueue. Both receive this object, so they can read its fields.
 */
package org.welnovel.messenger;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.tgnet.TLRPC;

class DifferenceUpdatesRunnable implements Runnable {
    final MessagesController2 controller;
	final TLRPC.DifferenceResult res;
	final ArrayList msgUpdates;
	final ArrayList listenAudioUpdates;
	final HashMap usersDict;
	final HashMap chatsDict;

    DifferenceUpdatesRunnable(final MessagesController2 controller, final TLRPC.DifferenceResult res, final ArrayList msgUpdates,
			final ArrayList listenAudioUpdates, final HashMap usersDict, final HashMap chatsDict) {
		this.controller = controller;
		this.res = res;
		this.msgUpdates = msgUpdates;
		this.listenAudioUpdates = listenAudioUpdates;
		this.usersDict = usersDict;
		this.chatsDict = chatsDict;
	}

	@Override
	public void run() {
		controller.getAccountDispatcher().putUsersAndChats(res.users, res.chats, true, false);

		if (!msgUpdates.isEmpty()) {
			final HashMap updators = new HashMap<>();
			for (int a = 0; a < msgUpdates.size(); a++) {
				TLRPC.SecretMessageUpdate secretMessage = (TLRPC.SecretMessageUpdate) msgUpdates.get(a);
				// Only updates with a non-null id array are kept, keyed by the update's message
				// id.
				long[] ids = controller.getAccountDispatcher().getSecretChatIds(secretMessage.random_id, null, secretMessage.id, 0, false, 0);
				if (ids != null) {
					updators.put(secretMessage.id, ids);
				}
			}

			// The UI thread is used only when at least one secret message matched.
			if (!updators.isEmpty()) {
				AndroidUtilities.runOnUIThread(new SecretUpdatesRunnable(this, updators));
			}
		}
		if (!listenAudioUpdates.isEmpty()) {
			for (int a = 0; a < listenAudioUpdates.size(); a++) {
				final TLRPC.ListenAudioUpdate listenAudioUpdates2 = (TLRPC.ListenAudioUpdate) listenAudioUpdates.get(a);
			    Log.d("MessagesController ", "TL_updateListenAudio in getdifferent");
			    // A failure on one message is logged and the loop goes on to the next update.
			    try {
					MessageObject msg=new MessageObject(controller.currentAccount, listenAudioUpdates2.message, null, false);
					controller.getAccountDispatcher().addMessage(msg);
				} catch (Exception e) {
					FileLog.v("TL_updateListenAudio failure:"+e.toString());
				}
			}
		}
		// Queued last, after the users, chats and messages above have been applied.
		Utilities.stageQueue.postRunnable(new DifferenceNotifyRunnable(this));
	}
	
}
