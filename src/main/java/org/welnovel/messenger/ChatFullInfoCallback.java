package org.welnovel.messenger;

import java.util.ArrayList;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

/**
 * Handles the full-chat reply. Its users and chats are put here, in the order the replies come (as
 * processUpdates puts an update's), so a later reply's chat (a rename's) is not put back by this
 * one; storage and read-max bookkeeping happen here too; the full chat's cache and UI updates are
 * deferred to ChatFullInfoApply on the UI thread.
 */
class ChatFullInfoCallback implements RequestDelegate {
	final MessagesController2 controller;
	final TLRPC.Chat chat;
	final long dialogId;
	final int chatId;
	final int classGuid;

	ChatFullInfoCallback(final MessagesController2 controller, final TLRPC.Chat chat, final long dialogId,
		final int chatId, final int classGuid) {
		this.controller = controller;
		this.chat = chat;
		this.dialogId = dialogId;
		this.chatId = chatId;
		this.classGuid = classGuid;
	}

	@Override
	public void run(final TLObject response, final TLRPC.RpcError error) {
		if (error == null) {
			TLRPC.ChatFullResponse res = (TLRPC.ChatFullResponse) response;
			// The first returned chat gets the full chat's address as its own.
			if (!res.chats.isEmpty()) {
				res.chats.get(0).address = res.full_chat.address;
			}
			controller.putUsers(res.users, false);
			controller.putChats(res.chats, false);
			controller.getMessagesStorage().putUsersAndChats(res.users, res.chats, true, true);
			controller.getMessagesStorage().updateChatInfo(res.full_chat, false);
			if (ChatObject.isChannel(chat)) {
				// The in-memory value is checked first, with the stored one as a fallback.
				Integer value = controller.readInboxMaxIds.get(dialogId);
				if (value == null) {
					value = controller.getMessagesStorage().getDialogReadMax(false, dialogId);
				}
				// The read max only moves forward. For example, a stored 120 and a server value of
				// 100 keep 120.
				controller.readInboxMaxIds.put(dialogId, Math.max(res.full_chat.read_inbox_max_id, value));
				// Zero means no known read position, so an inbox read update with the server's max
				// is processed.
				if (value == 0) {
					ArrayList<TLRPC.Update> dialogsToUpdate = new ArrayList<>();
					TLRPC.Update updateIn = new TLRPC.UpdateReadChannelInbox();
					updateIn.channel_id = chatId;
					updateIn.max_id = res.full_chat.read_inbox_max_id;
					dialogsToUpdate.add(updateIn);
					controller.processUpdateArray(dialogsToUpdate, null, null, false);
				}

				// Same handling for the outbox read max.
				value = controller.readOutboxMaxIds.get(dialogId);
				if (value == null) {
					value = controller.getMessagesStorage().getDialogReadMax(true, dialogId);
				}
				controller.readOutboxMaxIds.put(dialogId, Math.max(res.full_chat.read_outbox_max_id, value));
				if (value == 0) {
					ArrayList<TLRPC.Update> dialogsToUpdate = new ArrayList<>();
					TLRPC.Update updateOut = new TLRPC.UpdateReadChannelOutbox();
					updateOut.channel_id = chatId;
					updateOut.max_id = res.full_chat.read_outbox_max_id;
					dialogsToUpdate.add(updateOut);
					controller.processUpdateArray(dialogsToUpdate, null, null, false);
				}
			}
			AndroidUtilities.runOnUIThread(new ChatFullInfoApply(this, res));
		} else {
			AndroidUtilities.runOnUIThread(new ChatFullInfoError(this, error));
		}
	}
}
