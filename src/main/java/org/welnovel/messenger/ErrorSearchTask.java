/*
 * Runnable that, when run, posts the searchSwitchError notification through its controller's
 * notification center.
 */
package org.welnovel.messenger;

class ErrorSearchTask implements Runnable {

	private final SearchPrivacyController controller;

	ErrorSearchTask(final SearchPrivacyController controller) {
		this.controller = controller;
	}

	public void run() {
		controller.getNotificationCenter().postNotificationName(NotificationCenter.searchSwitchError);
	}
}
