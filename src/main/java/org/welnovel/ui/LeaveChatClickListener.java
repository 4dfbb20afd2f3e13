/*
 * Runs when the leave alert for a channel or megagroup is confirmed. It removes the current user
 * from the chat whose id is the negated selectedDialog, for example chat 123 for dialog -123. On
 * tablets it then posts closeChats with the dialog id so open views of that chat can close.
 */
package org.welnovel.ui;

import android.content.DialogInterface;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.NotificationCenter;

class LeaveChatClickListener implements DialogInterface.OnClickListener
{
	final ChatMenuClickListener chatMenuClickListener;

	LeaveChatClickListener (final ChatMenuClickListener chatMenuClickListener){
		this.chatMenuClickListener = chatMenuClickListener;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		chatMenuClickListener.itemLongClickListener.dialogsActivity.getMessagesController().deleteUserFromChat((int) (-chatMenuClickListener.itemLongClickListener.dialogsActivity.selectedDialog), chatMenuClickListener.itemLongClickListener.dialogsActivity.getUserConfig().getCurrentUser(), null);
		if (AndroidUtilities.isTablet()) {
			chatMenuClickListener.itemLongClickListener.dialogsActivity.getNotificationCenter().postNotificationName(NotificationCenter.closeChats, chatMenuClickListener.itemLongClickListener.dialogsActivity.selectedDialog);
		}
	}
}
