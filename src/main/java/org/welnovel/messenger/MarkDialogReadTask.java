/*
 * Holds a read request's dialog, highest read id and popup flag. When run, it queues
 * MarkDialogReadApply on the UI thread, which reads these fields.
 */
package org.welnovel.messenger;

class MarkDialogReadTask implements Runnable {
    final MessagesController2 controller;
    final long dialogId;
    final int maxPositiveId;
    final boolean popup;

    MarkDialogReadTask(final MessagesController2 controller,
		    final long dialogId,
		    final int maxPositiveId,
		    final boolean popup) {
	this.controller = controller;
	this.dialogId = dialogId;
	this.maxPositiveId = maxPositiveId;
	this.popup = popup;
    }

    @Override
    public void run() {
	AndroidUtilities.runOnUIThread(new MarkDialogReadApply(this));
    }
}
