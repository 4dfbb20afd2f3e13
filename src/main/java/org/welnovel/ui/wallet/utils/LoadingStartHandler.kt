package org.welnovel.ui.wallet.utils

import io.reactivex.disposables.Disposable
import org.welnovel.messenger.AndroidUtilities

/**
 * Subscribe hook for requestAddress that shows no loading state of its own.
 */
object LoadingStartHandler : (Disposable) -> Unit {
    override fun invoke(t: Disposable) {
        // Posts an empty task to the UI thread
        AndroidUtilities.runOnUIThread {}
    }
}
