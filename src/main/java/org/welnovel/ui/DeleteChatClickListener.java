/*
 * Carries out the action confirmed in the alert built by DeleteMenuClickListener for a user, bot
 * or group row. Index 1 clears history, and any other index deletes or leaves the selected dialog.
 * That path also blocks a bot, and on tablets it posts closeChats with the dialog id.
 */
package org.welnovel.ui;

import android.content.DialogInterface;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.tgnet.TLRPC;

class DeleteChatClickListener implements DialogInterface.OnClickListener
{
	final DeleteMenuClickListener deleteMenuClickListener;
	/**
	 * Menu index from DeleteMenuClickListener: 1 for clear history, otherwise delete. Index 0
	 * never arrives because pinning shows no alert.
	 */
	final int which;

	DeleteChatClickListener(final DeleteMenuClickListener deleteMenuClickListener, final int which)
	{
		this.deleteMenuClickListener = deleteMenuClickListener;
		this.which = which;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		if (which != 1) {
			if (deleteMenuClickListener.isChat) {
				// Group dialog ids are negative, so negating gives the chat id: a selectedDialog
				// of -123 looks up chat 123.
				TLRPC.Chat chat = deleteMenuClickListener.itemLongClickListener.dialogsActivity.getMessagesController().getChat((int) -deleteMenuClickListener.itemLongClickListener.dialogsActivity.selectedDialog);
				// Deleting the dialog is enough once the user is no longer in the chat; otherwise
				// the current user, found by client id, is removed from it.
				if (chat != null && ChatObject.isNotInChat(chat)) {
					deleteMenuClickListener.itemLongClickListener.dialogsActivity.getMessagesController().deleteDialog(deleteMenuClickListener.itemLongClickListener.dialogsActivity.selectedDialog, 0);
				} else {
					deleteMenuClickListener.itemLongClickListener.dialogsActivity.getMessagesController().deleteUserFromChat((int) -deleteMenuClickListener.itemLongClickListener.dialogsActivity.selectedDialog, deleteMenuClickListener.itemLongClickListener.dialogsActivity.getMessagesController().getUser(deleteMenuClickListener.itemLongClickListener.dialogsActivity.getUserConfig().getClientUserId()), null);
				}
			} else {
				deleteMenuClickListener.itemLongClickListener.dialogsActivity.getMessagesController().deleteDialog(deleteMenuClickListener.itemLongClickListener.dialogsActivity.selectedDialog, 0);
			}
			if (deleteMenuClickListener.isBot) {
				// isBot is only true when the low 32 bits were a positive user id, so this cast
				// yields the bot's id.
				deleteMenuClickListener.itemLongClickListener.dialogsActivity.getMessagesController().blockUser((int) deleteMenuClickListener.itemLongClickListener.dialogsActivity.selectedDialog);
			}
			if (AndroidUtilities.isTablet()) {
				deleteMenuClickListener.itemLongClickListener.dialogsActivity.getNotificationCenter().postNotificationName(NotificationCenter.closeChats, deleteMenuClickListener.itemLongClickListener.dialogsActivity.selectedDialog);
			}
		} else {
			deleteMenuClickListener.itemLongClickListener.dialogsActivity.getMessagesController().deleteDialog(deleteMenuClickListener.itemLongClickListener.dialogsActivity.selectedDialog, 1);
		}
	}
}
