/*
 * Handles the long-press menu for a user, bot or basic group row, whose items are pin, clear
 * history and delete. Index 0 toggles pinning right away. Other indexes show a confirmation alert
 * and pass the index to DeleteChatClickListener, which acts on dialogsActivity.selectedDialog.
 */
package org.welnovel.ui;

import android.content.DialogInterface;

import org.welnovel.messenger.R;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.AlertDialog2;

class DeleteMenuClickListener implements DialogInterface.OnClickListener
{
	final ItemLongClickListener itemLongClickListener;
	final boolean pinned;
	final boolean isChat;
	final boolean isBot;

	DeleteMenuClickListener(final ItemLongClickListener itemLongClickListener, final boolean pinned, final boolean isChat, final boolean isBot)
	{
		this.itemLongClickListener = itemLongClickListener;
		this.pinned = pinned;
		this.isChat = isChat;
		this.isBot = isBot;
	}

	@Override
	public void onClick(DialogInterface dialog, final int which)
	{
		if (which == 0) {
			// pinDialog is always called; scrolling to the top happens only after a successful
			// pin, not after an unpin.
			if (itemLongClickListener.dialogsActivity.getMessagesController().pinDialog(itemLongClickListener.dialogsActivity.selectedDialog, !pinned, null, 0L) && !pinned) {
				itemLongClickListener.dialogsActivity.listView.smoothScrollToPosition(0);
			}
		} else {
			AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(itemLongClickListener.dialogsActivity.getParentActivity());
			builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
			if (which == 1) {
				builder.setMessage(LocaleController.getString("AreYouSureClearHistory", R.string.AreYouSureClearHistory));
			} else {
				// Index 2 is delete: groups get the delete-and-exit text, while users and bots get
				// the delete-chat text.
				if (isChat) {
					builder.setMessage(LocaleController.getString("AreYouSureDeleteAndExit", R.string.AreYouSureDeleteAndExit));
				} else {
					builder.setMessage(LocaleController.getString("AreYouSureDeleteThisChat", R.string.AreYouSureDeleteThisChat));
				}
			}
			// The index is passed on because the same OK handler serves both clear and delete.
			builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DeleteChatClickListener(this, which));
			builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
			itemLongClickListener.dialogsActivity.showDialog(builder.create());
		}
	}
}
