/*
 * A no-argument callback that asks the session manager to join matching, starting the door
 * animation on success and showing a localized network error alert on failure.
 */
package org.welnovel.ui.knockknock

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.wallet.showErrorAlert

/**
 * 加入交友池。
 */
internal class JoinMatchAction(
        private val activity: MatchActivity
) : () -> Unit {
    override fun invoke() {
        SessionManager.instance.joinMatch({
            activity.mBinding.doorView.startMatchAnim()
        }, {
            showErrorAlert(activity.parentActivity, "Potato", LocaleController.getString("networkError", R.string.WalletNetError))
        })
    }
}
