/*
 * Reloads the dialog list on the UI thread when the account itself was the user being added.
 */
package org.welnovel.messenger;

class ChannelJoinRefresh implements Runnable {
    final ChannelJoinCallback callback;

    ChannelJoinRefresh(final ChannelJoinCallback callback) {
	this.callback = callback;
    }

    @Override
    public void run() {
	callback.controller.reloadDialogs();
    }
}
