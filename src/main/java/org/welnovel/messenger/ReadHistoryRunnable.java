/*
 * Holds a dialog id, a max date and a popup flag for marking a dialog read, and when run hands the
 * work to a ReadHistoryTask through runOnUIThread.
 */
package org.welnovel.messenger;

class ReadHistoryRunnable implements Runnable {
    final MessagesController2 controller;
    final long dialogId;
    final int maxDate;
    final boolean popup;

    ReadHistoryRunnable(final MessagesController2 controller, final long dialogId, final int maxDate, final boolean popup) {
        this.controller = controller;
        this.dialogId = dialogId;
        this.maxDate = maxDate;
        this.popup = popup;
    }

    @Override
    public void run() {
        AndroidUtilities.runOnUIThread(new ReadHistoryTask(this));
    }
}
