/*
 * Closes the QR login screen; QrLoginResultCallback posts it on the UI thread 500 ms after showing
 * the login result.
 */
package org.welnovel.ui.ptactivities;

class QrLoginFinishRunnable implements Runnable {

    final QrLoginResultCallback resultCallback;

    QrLoginFinishRunnable(final QrLoginResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        resultCallback.sendRunnable.fragment.finishFragment();
    }
}
