package org.welnovel.ui.wallet.utils

import io.reactivex.disposables.Disposable
import org.welnovel.messenger.AndroidUtilities

/**
 * Subscribe hook for requestAssets that, unlike AccountNotifyHandler, posts no walletLoadingStart.
 */
object ProgressStartHandler : (Disposable) -> Unit {
    override fun invoke(t: Disposable) {
        // Posts an empty task to the UI thread
        AndroidUtilities.runOnUIThread {}
    }
}
