/*
 * A no-argument callback that shows the localized network error alert on the activity's parent
 * activity, the same alert JoinMatchAction shows on failure.
 */
package org.welnovel.ui.knockknock

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.wallet.showErrorAlert

/**
 * 网络错误提醒
 */
internal class NetworkErrorAlertAction(
        private val activity: MatchActivity
) : () -> Unit {
    override fun invoke() {
        showErrorAlert(activity.parentActivity, "Potato", LocaleController.getString("networkError", R.string.WalletNetError))
    }
}
