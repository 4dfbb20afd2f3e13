/*
 * Finishes a friend request on the UI thread: it stores the outcome in the request callback's
 * shared flag, posts contactApplySuccessed with the user's id, or logs the error and posts the
 * failure notifications, then passes the outcome to the caller's own callback.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

/** The end of a friend request on the UI thread: the screens are told, then the caller's callback. */
class ContactRequestResultRunnable implements Runnable {
	final ContactRequestCallback callback;
	final TLRPC.RpcError error;

	ContactRequestResultRunnable(final ContactRequestCallback callback, final TLRPC.RpcError error) {
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		ContactsController contactsController = callback.contactsController;
		// acceptResult is a one-element array held by the ContactRequestCallback, so the outcome
		// written here is the one read below.
		callback.acceptResult[0] = error == null;
		if (error == null) {
			// The id is 0 when the request names no input user.
			int userId = callback.request.contactApplyFrom.inputUser == null ? 0 : callback.request.contactApplyFrom.inputUser.user_id;
			contactsController.getNotificationCenter().postNotificationName(NotificationCenter.contactApplySuccessed, userId);
		} else {
			FileLog.logAccountError(contactsController.currentAccount, error.text);
			contactsController.getNotificationCenter().postNotificationName(NotificationCenter.contactApplyFailed);
			contactsController.getNotificationCenter().postNotificationName(NotificationCenter.contactsErrorNotification, 2, error.text);
		}
		// requestAddContact passes no callback, so only the notifications report its outcome.
		if (callback.callback != null) {
			callback.callback.onResult(callback.acceptResult[0]);
		}
	}
}
