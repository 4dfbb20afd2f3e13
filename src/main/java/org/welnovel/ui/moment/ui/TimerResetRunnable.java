/*
 * Posts the fragment's current timerRunnable to the UI thread after 1000 ms, starting the
 * recording timer that each tick then reschedules.
 */
package org.welnovel.ui.moment.ui;

import org.welnovel.messenger.AndroidUtilities;

class TimerResetRunnable implements Runnable {

    final RecordingTouchListener listener;

    TimerResetRunnable(final RecordingTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AndroidUtilities.runOnUIThread(listener.fragment.timerRunnable, 1000);
    }
}
