/*
 * Runs when the clear-history alert is confirmed, and clears the selected dialog through the
 * messages controller.
 */
package org.welnovel.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

class ClearHistoryClickListener implements DialogInterface.OnClickListener
{
	final ChatMenuClickListener chatMenuClickListener;

	ClearHistoryClickListener (final ChatMenuClickListener chatMenuClickListener){
		this.chatMenuClickListener = chatMenuClickListener;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		// A megagroup with an empty username passes mode 1; a megagroup with a username, a plain
		// channel or a null chat passes mode 2, matching the alert text chosen in
		// ChatMenuClickListener.
		if (chatMenuClickListener.chat != null && chatMenuClickListener.chat.megagroup && TextUtils.isEmpty(chatMenuClickListener.chat.username)) {
			chatMenuClickListener.itemLongClickListener.dialogsActivity.getMessagesController().deleteDialog(chatMenuClickListener.itemLongClickListener.dialogsActivity.selectedDialog, 1);
		} else {
			chatMenuClickListener.itemLongClickListener.dialogsActivity.getMessagesController().deleteDialog(chatMenuClickListener.itemLongClickListener.dialogsActivity.selectedDialog, 2);
		}
	}
}
