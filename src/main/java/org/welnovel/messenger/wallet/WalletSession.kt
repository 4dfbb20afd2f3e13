package org.welnovel.messenger.wallet

import org.welnovel.messenger.SystemArgsData
import org.welnovel.messenger.UserState

class WalletSession private constructor() {

    var wallet : SystemArgsData?= null

    /**
     * Starts at -2, which differs from both STATE_READY and STATE_NONE.
     */
    var state = -2

    var account : UserState? = null

    var pendingState = -2

    companion object {
        private val instanceLazy = lazy { WalletSession() }

        fun getInstance() = instanceLazy.value

        val STATE_READY = 1

        val STATE_NONE = -1
    }
}
