/*
 * Posts dialogsPageLoaded through the notification center of the given page loader's controller,
 * and does nothing else.
 */
package org.welnovel.messenger;

class NotifyAfterPageRunnable implements Runnable {
    final DialogsPageLoadRunnable loader;

    NotifyAfterPageRunnable(final DialogsPageLoadRunnable loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.controller.getNotificationCenter().postNotificationName(NotificationCenter.dialogsPageLoaded);
	}
}
