/*
 * Shows an alert for a failed collect request through the global notification center.
 */
package org.welnovel.messenger;

class CollectionErrorNotify implements Runnable {
	final CollectionResult parent;

	CollectionErrorNotify(final CollectionResult parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
		switch (parent.error.text) {
			// The limit error gets a localized message: flag 2 picks the channel wording and any
			// other flag the group wording. Every other error shows its raw text.
			case "COLLECTION_MAX_ERR":
			String message = parent.callback.flag==2? LocaleController.getString("CollectionChannelMaxErr",R.string.CollectionChannelMaxErr):LocaleController.getString("CollectionGroupMaxErr",R.string.CollectionGroupMaxErr);
				parent.callback.controller.getGlobalNotificationCenter().postNotificationName(NotificationCenter.showAlert,2,message);
				break;
			default:
				parent.callback.controller.getGlobalNotificationCenter().postNotificationName(NotificationCenter.showAlert,2,parent.error.text);
		}
	}
}
