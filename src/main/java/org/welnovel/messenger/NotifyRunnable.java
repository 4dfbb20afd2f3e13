/*
 * Posts dialogsPageLoaded through the given controller's notification center, holding the
 * controller directly rather than a page loader.
 */
package org.welnovel.messenger;

class NotifyRunnable implements Runnable {
    final MessagesController2 controller;

    NotifyRunnable(final MessagesController2 controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.getNotificationCenter().postNotificationName(NotificationCenter.dialogsPageLoaded);
	}
}
