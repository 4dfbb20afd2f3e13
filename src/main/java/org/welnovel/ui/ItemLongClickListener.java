/*
 * Decides what a long press on a row of the dialogs list does and returns whether the press was
 * consumed. In search mode, a string item or the recent-search list offers to clear search
 * history. In the normal list, select mode toggles the row's selection. Otherwise the row's id
 * goes into dialogsActivity.selectedDialog and a bottom sheet appears, and ChatMenuClickListener
 * and DeleteMenuClickListener index by its item order of pin, clear, then leave or delete.
 */
package org.welnovel.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import org.welnovel.messenger.R;
import org.welnovel.messenger.DialogObject;
import org.welnovel.messenger.LocaleController;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.components.RecyclerListView;

class ItemLongClickListener implements RecyclerListView.OnItemLongClickListener
{
	final DialogsActivity dialogsActivity;

	ItemLongClickListener (final DialogsActivity dialogsActivity){
		this.dialogsActivity = dialogsActivity;
	}

	@Override
	public boolean onItemLongClick(View view, int position) {
		// Without a parent activity no dialog can be built, so the press is left unhandled.
		if (dialogsActivity.getParentActivity() == null) {
			return false;
		}
		if (dialogsActivity.listView.getAdapter() == dialogsActivity.searchAdapter) {
			Object object = dialogsActivity.searchAdapter.getItem(position);
			// Other search results fall through to the final return false.
			if (object instanceof String || dialogsActivity.searchAdapter.isRecentSearchDisplayed()) {
				AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(dialogsActivity.getParentActivity());
				builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
				builder.setMessage(LocaleController.getString("ClearSearch", R.string.ClearSearch));
				builder.setPositiveButton(LocaleController.getString("ClearButton", R.string.ClearButton).toUpperCase(), new ClearSearchClickListener(this));
				builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
				dialogsActivity.showDialog(builder.create());
				return true;
			}
		} else {
			ArrayList<TLRPC.Dialog> dialogs = dialogsActivity.getDialogsArray();
			// Guards against a position that no longer fits the current dialogs array.
			if (position < 0 || position >= dialogs.size()) {
				return false;
			}
			TLRPC.Dialog dialog = dialogs.get(position);
			if (dialogsActivity.onlySelect) {
				// A long press only toggles selection for dialogs type 3 with no select alert
				// text; other select modes ignore it.
				if (dialogsActivity.dialogsType != 3 || dialogsActivity.selectAlertString != null) {
					return false;
				}
				dialogsActivity.dialogsAdapter.addOrRemoveSelectedDialog(dialog.id,view);
				dialogsActivity.updateSelectedCount();
			} else {
				// Must be set before the menu appears, because the pin, clear, leave and delete
				// listeners read this field when clicked.
				dialogsActivity.selectedDialog = dialog.id;
				final boolean pinned = dialog.pinned;
				BottomSheet.BottomSheetBuilder builder = new BottomSheet.BottomSheetBuilder(dialogsActivity.getParentActivity(), false);
				// For selectedDialog -123, lower_id is -123 and high_id is -1 because the shift
				// keeps the sign, so the row counts as a group below.
				int lower_id = (int) dialogsActivity.selectedDialog;
				int high_id = (int) (dialogsActivity.selectedDialog >> 32);
				if (DialogObject.isChannel(dialog)) {
					// Channel ids are stored negative, so -lower_id is the chat id; a null chat
					// falls back to the channel labels.
					final TLRPC.Chat chat = dialogsActivity.getMessagesController().getChat(-lower_id);
					builder.setItems(new CharSequence[]{
							chat != null && chat.megagroup ? (dialog.pinned || dialogsActivity.getMessagesController().canPinDialog(false) ? (dialog.pinned ? LocaleController.getString("UnpinFromTop", R.string.UnpinFromTop) : LocaleController.getString("PinToTop", R.string.PinToTop)) : null): (dialog.pinned || dialogsActivity.getMessagesController().canPinDialog(false) ? (dialog.pinned ? LocaleController.getString("UnpinFromTop", R.string.UnpinFromTop) : LocaleController.getString("PinToTop", R.string.PinToTop)) : null),
							chat != null && chat.megagroup ? (TextUtils.isEmpty(chat.username) ? LocaleController.getString("ClearHistory", R.string.ClearHistory) : LocaleController.getString("ClearHistoryCache", R.string.ClearHistoryCache)) : LocaleController.getString("ClearHistoryCache", R.string.ClearHistoryCache),
							chat != null && chat.megagroup ? LocaleController.getString("LeaveMegaMenu", R.string.LeaveMegaMenu) : LocaleController.getString("LeaveChannelMenu", R.string.LeaveChannelMenu)
					}, new int[]{ dialog.pinned ? R.drawable.chats_unpin : R.drawable.chats_pin, R.drawable.chats_clear, R.drawable.icon_information_exit}, new ChatMenuClickListener(this, pinned, chat));
					dialogsActivity.showDialog(builder.create());
				} else {
					TLRPC.User user = null;
					// Only a positive low id with high_id other than 1 fetches a user, so isBot
					// stays false for groups and other ids.
					boolean isChat = lower_id < 0 && high_id != 1;
					if (!isChat && lower_id > 0 && high_id != 1) {
						user = dialogsActivity.getMessagesController().getUser(lower_id);
					}
					boolean isBot = user != null && user.bot;
					builder.setItems(new CharSequence[]{
							(dialog.pinned || dialogsActivity.getMessagesController().canPinDialog(lower_id == 0)) ? (dialog.pinned ? LocaleController.getString("UnpinFromTop", R.string.UnpinFromTop) : LocaleController.getString("PinToTop", R.string.PinToTop)) : null,
							LocaleController.getString("ClearHistory", R.string.ClearHistory),
							isChat ? LocaleController.getString("DeleteChat", R.string.DeleteChat) : (isBot ? LocaleController.getString("DeleteAndStop", R.string.DeleteAndStop) : LocaleController.getString("Delete", R.string.Delete))
					}, new int[]{ dialog.pinned ? R.drawable.chats_unpin : R.drawable.chats_pin, R.drawable.chats_clear, isChat ? R.drawable.icon_information_exit : R.drawable.chats_delete}, new DeleteMenuClickListener(this, pinned,isChat,isBot));
					dialogsActivity.showDialog(builder.create());
				}
			}
			return true;
		}
		return false;
	}

}
