/*
 * Handles the choice made in the long-press menu for a channel or megagroup row, whose items come
 * in the order pin, clear history, leave. Index 0 toggles pinning at once. Any other index opens a
 * confirmation alert whose OK button hands off to ClearHistoryClickListener or
 * LeaveChatClickListener. Every action works on dialogsActivity.selectedDialog, which
 * ItemLongClickListener sets before showing the menu, and the follow-up listeners reach the
 * activity back through this object.
 */
package org.welnovel.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import org.welnovel.messenger.R;
import org.welnovel.messenger.LocaleController;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;

class ChatMenuClickListener implements DialogInterface.OnClickListener
{
	final ItemLongClickListener itemLongClickListener;
	/**
	 * Pin state captured when the menu was built; index 0 requests the opposite state.
	 */
	final boolean pinned;
	/**
	 * May be null when the chat was not found, and null is then treated like a plain channel.
	 */
	final TLRPC.Chat chat;

	ChatMenuClickListener(final ItemLongClickListener itemLongClickListener, final boolean pinned, final TLRPC.Chat chat)
	{
		this.itemLongClickListener = itemLongClickListener;
		this.pinned = pinned;
		this.chat = chat;
	}

	@Override
	public void onClick(DialogInterface dialog, final int which)
	{
		if (which == 0) {
			// pinDialog always runs; the list scrolls to the top only when a pin, not an unpin,
			// was requested and the call reported success.
			if (itemLongClickListener.dialogsActivity.getMessagesController().pinDialog(itemLongClickListener.dialogsActivity.selectedDialog, !pinned, null, 0L) && !pinned) {
				itemLongClickListener.dialogsActivity.listView.smoothScrollToPosition(0);
			}
		} else {
			AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(itemLongClickListener.dialogsActivity.getParentActivity());
			builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
			if (which == 1) {
				// Keep in step with ClearHistoryClickListener, which picks its delete mode from
				// the same megagroup and username test.
				if (chat != null && chat.megagroup) {
					if (TextUtils.isEmpty(chat.username)) {
						builder.setMessage(LocaleController.getString("AreYouSureClearHistory", R.string.AreYouSureClearHistory));
					} else {
						builder.setMessage(LocaleController.getString("AreYouSureClearHistoryGroup", R.string.AreYouSureClearHistoryGroup));
					}
				} else {
					builder.setMessage(LocaleController.getString("AreYouSureClearHistoryChannel", R.string.AreYouSureClearHistoryChannel));
				}
				builder.setPositiveButton(LocaleController.getString("Delete", R.string.Delete), new ClearHistoryClickListener(this));
			} else {
				if (chat != null && chat.megagroup) {
					builder.setMessage(LocaleController.getString("MegaLeaveAlert", R.string.MegaLeaveAlert));
				} else {
					builder.setMessage(LocaleController.getString("ChannelLeaveAlert", R.string.ChannelLeaveAlert));
				}
				builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new LeaveChatClickListener(this));
			}
			builder.setButtonColors(Theme.getColor("text_important"), Theme.getColor("dialogButton"));
			builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
			itemLongClickListener.dialogsActivity.showDialog(builder.create());
		}
	}
}
