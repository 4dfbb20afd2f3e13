/*
 * Error consumer used by requestCurrencyDetail: on the UI thread, the message 100020 opens the
 * bind-phone guide on the fragment and any other message goes to showToast. No loading
 * notification is posted.
 */
package org.welnovel.ui.wallet.utils

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.ActionBar.ActionBarFragment

class ContextErrorHandler(private val context: ActionBarFragment) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        AndroidUtilities.runOnUIThread {
            if ("100020" == (t.message))
                AlertsCreator.guideToBindPhone(context, null)
            else
                AndroidUtilities.showToast(t.message)
        }
    }
}
