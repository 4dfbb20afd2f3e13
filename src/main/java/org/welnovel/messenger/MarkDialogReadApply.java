/*
 * Updates a dialog's unread state on the UI thread after messages up to maxPositiveId are read,
 * then tells the notifications controller. The count is cut down to the messages above the read
 * id, and the manual unread mark is cleared in memory and in storage. The unread-unmuted counter
 * drops when the dialog becomes fully read.
 */
package org.welnovel.messenger;

import java.util.HashMap;

import org.welnovel.tgnet.TLRPC;

class MarkDialogReadApply implements Runnable {
    final MarkDialogReadTask task;

    MarkDialogReadApply(final MarkDialogReadTask task) {
	this.task = task;
    }

    @Override
    public void run() {
	TLRPC.Dialog dialog = task.controller.dialogsById.get(task.dialogId);
	if (dialog != null) {
	    final int oldUnread = dialog.unread_count;
	    // Example: top 100, read up to 90, count 25 gives 100 - 90 = 10, while reading up to 100
	    // gives 0. A read id of MIN_VALUE skips the cap.
	    if (task.maxPositiveId >= dialog.top_message) {
		dialog.unread_count = 0;
	    } else {
		dialog.unread_count = Math.max(dialog.unread_count, 0);
		if (task.maxPositiveId != Integer.MIN_VALUE &&
			dialog.unread_count > dialog.top_message - task.maxPositiveId) {
		    dialog.unread_count = dialog.top_message - task.maxPositiveId;
		}
	    }
	    boolean changed = dialog.unread_mark;
	    if (dialog.unread_mark) {
		dialog.unread_mark = false;
		task.controller.getMessagesStorage().setDialogUnread(dialog.id, false);
	    }
	    // Decrements only when the dialog was unread by count or by mark before, is now at zero
	    // and is not muted.
	    if ((oldUnread != 0 || changed) && dialog.unread_count == 0 &&
		    !task.controller.isDialogMuted(task.dialogId)) {
		task.controller.unreadUnmutedDialogs--;
	    }
	    task.controller.getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, 256);
	}
	if (task.popup == false) {
	    task.controller.getNotificationsController().processReadMessages(null, task.dialogId, 0, task.maxPositiveId, false);
	    HashMap<Long, Integer> pushDialogs = new HashMap<>();
	    pushDialogs.put(task.dialogId, 0);
	    task.controller.getNotificationsController().processDialogsUpdateRead(pushDialogs);
	} else {
	    task.controller.getNotificationsController().processReadMessages(null, task.dialogId, 0, task.maxPositiveId, true);
	    HashMap<Long, Integer> pushDialogs = new HashMap<>();
	    pushDialogs.put(task.dialogId, -1);
	    task.controller.getNotificationsController().processDialogsUpdateRead(pushDialogs);
	}
    }
}
