package org.welnovel.ui.wallet.utils

import org.welnovel.messenger.AndroidUtilities

/**
 * Every error is dropped, so requestAddress's callback simply never runs on failure.
 */
object ErrorIgnoreHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Posts an empty task to the UI thread
        AndroidUtilities.runOnUIThread {}
    }
}
