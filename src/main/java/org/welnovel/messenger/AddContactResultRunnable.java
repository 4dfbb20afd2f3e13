/*
 * Applies the outcome of an add-contact request on the UI thread. On an error it logs the text,
 * posts an error notification or shows a limit alert chosen by that text, and stores false in the
 * shared flag. On a user response it records the contact, rebuilds the contact sections and stores
 * true. In every case it then posts contactsDidLoad and, if a callback was given, reports the flag
 * to it.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.AlertsCreator;

class AddContactResultRunnable implements Runnable {
	final TLRPC.RpcError error;
	final TLObject response;
	final AddContactCallback callback;

	AddContactResultRunnable(final AddContactCallback callback, final TLRPC.RpcError error, final TLObject response) {
		this.callback = callback;
		this.error = error;
		this.response = response;
	}

	@Override
	public void run() {
		// A response that is not a TLRPC.User, with no error, leaves acceptResult[0] unchanged.
		if (error != null) {
			FileLog.logAccountError(callback.contactsController.currentAccount, error.text);
			if ("INTERNAL".equals(error.text)) {
				callback.contactsController.getNotificationCenter().postNotificationName(NotificationCenter.contactsErrorNotification, 2, LocaleController.getString("INTERNAL", R.string.INTERNAL));
			} else if ("INVALID_APPLY_ID".equals(error.text)) {
				callback.contactsController.getNotificationCenter().postNotificationName(NotificationCenter.contactsErrorNotification, 2, LocaleController.getString("ApplyExpired", R.string.ApplyExpired));
			} else if (error.text.startsWith("CONTACT_MAXNUM_")) {
				callback.contactsController.getNotificationCenter().postNotificationName(NotificationCenter.contactsErrorNotification, 2, LocaleController.getString("ContactMaximum", R.string.ContactMaximum));
			} else if (error.text.startsWith("OVER_LIMIT_DEFAULT")) {
				AlertsCreator.showLimitAlert(callback.fragment, LocaleController.getString("PremiumAddContacts", R.string.PremiumAddContacts));
			} else if (error.text.startsWith("OVER_LIMIT_PREMIUM")) {
				AlertsCreator.showPremiumLimitAlert(callback.contactsController.currentAccount, callback.fragment, LocaleController.getString("PremiumAddContactsPremium", R.string.PremiumAddContactsPremium));
			} else if (error.text.startsWith("PEER_OVER_LIMIT")) {
				AlertsCreator.showPremiumLimitAlert(callback.contactsController.currentAccount, callback.fragment, LocaleController.getString("PremiumAddContactsOther", R.string.PremiumAddContactsOther));
			} else {
				callback.contactsController.getNotificationCenter().postNotificationName(NotificationCenter.contactsErrorNotification, 2, error.text);
			}
			callback.acceptResult[0] = false;
		} else {
			if (response instanceof TLRPC.User) {
				TLRPC.User rUser = (TLRPC.User) response;
				// The map check keeps a known contact from being added to the list a second time.
				// The user object is still stored just below.
				if (callback.contactsController.contactsMap.get(rUser.id) == null) {
					TLRPC.TL_contact contact = new TLRPC.TL_contact();
					contact.user_id = rUser.id;
					callback.contactsController.contacts.add(contact);
					callback.contactsController.contactsMap.put(contact.user_id, contact);
				}
				callback.contactsController.getMessagesController().putUser(rUser, false);
				// the contacts tab lists the new contact once its sections are built again
				callback.contactsController.buildContactsSectionsArrays(true);
				callback.contactsController.buildContacts_v2(() -> callback.contactsController.getNotificationCenter().postNotificationName(NotificationCenter.contactsDidLoaded));
				callback.acceptResult[0] = true;
			}
		}
		// This is posted after the flag is set, on the error path and on the success path alike,
		// so listeners run even when the request failed.
		callback.contactsController.getGlobalNotificationCenter().postNotificationName(NotificationCenter.contactsDidLoad);
		if (callback.callback != null) {
			callback.callback.onResult(callback.acceptResult[0]);
		}
	}
}
