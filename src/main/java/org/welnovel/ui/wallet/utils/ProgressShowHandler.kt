package org.welnovel.ui.wallet.utils

import io.reactivex.disposables.Disposable
import org.welnovel.messenger.AndroidUtilities

/**
 * Subscribe hook for requestCurrencyList that posts no notification and shows nothing.
 */
object ProgressShowHandler : (Disposable) -> Unit {
    override fun invoke(t: Disposable) {
        // Posts an empty task to the UI thread
        AndroidUtilities.runOnUIThread {}
    }
}
