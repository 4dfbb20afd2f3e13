/*
 * Runnable that, when run, posts the searchSwitchUpdated notification through its controller's
 * notification center.
 */
package org.welnovel.messenger;

class ResetSearchTask implements Runnable {

	private final SearchPrivacyController controller;

	ResetSearchTask(final SearchPrivacyController controller) {
		this.controller = controller;
	}

	public void run() {
		controller.getNotificationCenter().postNotificationName(NotificationCenter.searchSwitchUpdated);
	}
}
