/*
 * Error consumer for one account's wallet requests, used by requestMiniProgram. On the UI thread
 * it first posts walletLoadingEnd, then opens the bind-phone guide for the message 100020 or
 * otherwise passes the message to showMessage.
 */
package org.welnovel.ui.wallet.utils

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.ActionBar.ActionBarFragment

class AccountErrorHandler(private val currentAccount: Int, private val context: ActionBarFragment) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        AndroidUtilities.runOnUIThread {
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingEnd)
            if ("100020" == t.message)
                AlertsCreator.guideToBindPhone(context, null)
            else
                AndroidUtilities.showMessage(t.message)
        }
    }
}
