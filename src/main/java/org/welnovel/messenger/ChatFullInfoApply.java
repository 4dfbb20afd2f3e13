/*
 * Applies a full-chat reply on the UI thread after its users, chats and storage were handled on
 * the reply thread. It replaces the cached full chat and updates notify settings, bot info, the
 * invite and the sticker set. It then moves the chat from loading to loaded, tells listeners and
 * keeps the dialog's message TTL in step.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class ChatFullInfoApply implements Runnable {
	final ChatFullInfoCallback callback;
	final TLRPC.ChatFullResponse res;

	ChatFullInfoApply(final ChatFullInfoCallback callback, final TLRPC.ChatFullResponse res) {
		this.callback = callback;
		this.res = res;
	}

	@Override
	public void run() {
		// Copies the inviter id from the previous cached entry into the reply before the entry is
		// replaced, so that value survives the reload.
		TLRPC.ChatFull chat1 = (TLRPC.ChatFull) callback.controller.chatInfoCache.get(callback.chatId);
		if (chat1 != null) {
			res.full_chat.inviterId = chat1.inviterId;
		}
		callback.controller.chatInfoCache.put(callback.chatId, res.full_chat);
		// Chats use the negated id as their dialog id: chat 42 is dialog -42, and the dialog
		// lookup below uses the same rule.
		callback.controller.updatePeerNotifySettings(-callback.chatId, res.full_chat.notify_settings);
		for (int a = 0; a < res.full_chat.bot_info.size(); a++) {
			TLRPC.BotInfo botInfo = res.full_chat.bot_info.get(a);
			callback.controller.getMediaDataController().putBotInfo(botInfo);
		}
		callback.controller.exportedInvites.put(callback.chatId, res.full_chat.exported_invite);
		callback.controller.loadingFullChats.remove(Integer.valueOf(callback.chatId));
		callback.controller.loadedFullChats.add(Integer.valueOf(callback.chatId));
		if (res.full_chat.stickerset != null) {
			callback.controller.getStickersController().putStickerSet(res.full_chat.stickerset);
		}
		callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoad, res.full_chat, Integer.valueOf(callback.classGuid), Boolean.FALSE, null);
		TLRPC.Dialog dialog = callback.controller.dialogsById.get((long) -callback.chatId);
		if (dialog != null && dialog.ttl_period != res.full_chat.ttl_period) {
			dialog.ttl_period = res.full_chat.ttl_period;
			callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
		}
	}
}
