/*
 * Subscribe hook for Rx requests: when a request subscribes, it posts walletLoadingStart for the
 * given account on the UI thread, the counterpart of the walletLoadingEnd that doFinally posts.
 */
package org.welnovel.ui.wallet.utils

import io.reactivex.disposables.Disposable
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter

class AccountNotifyHandler(private val currentAccount: Int) : (Disposable) -> Unit {
    override fun invoke(t: Disposable) {
        AndroidUtilities.runOnUIThread {
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingStart)
        }
    }
}
