package org.welnovel.ui

import org.welnovel.messenger.UserConfig

/** Whether the selected account has seen the newest moments of its feed. */
object MomentUpdateController {

    @JvmStatic
    val isRead: Boolean
        get() = MomentReadStateStore.isMomentRead(UserConfig.selectedAccount)
}
