/*
 * Gathers the fields of a request whose type defaults to "fanstransfer"; dedup defaults to the
 * selected account's current connection time as a string, read each time an instance is built.
 */
package org.welnovel.ui.fans

import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.ui.wallet.model.LanguageInfo

data class FansOrderReqData(
        var pwd:String = "",
        var pubkeyid:Int=0,
        var amount:String="",
        var orderno:String="",
        var coin_type:String="",
        var type:String="fanstransfer",
        var dedup:String=ConnectionsManager.getInstance(UserConfig.selectedAccount).getCurrentTime().toString()
): LanguageInfo()
