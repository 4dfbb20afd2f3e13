/*
 * Lazy process-wide singleton caching system arguments and user state with load flags. Both flags
 * start at -2, matching neither loadSuccess nor loadFail.
 */
package org.welnovel.messenger.wallet

import org.welnovel.messenger.SystemArgsData
import org.welnovel.messenger.UserState

class WalletInfoController private constructor(){
    companion object {
        val instance by lazy{ WalletInfoController() }
        val loadSuccess = 1
        val loadFail = -1
    }

    //加载SystemArgs数据情况
    var systemLoadState = -2
    var systemArgs: SystemArgsData? = null

    //加载账户信息情况
    var userState: UserState? = null
    var userStateLoad = -2
}
