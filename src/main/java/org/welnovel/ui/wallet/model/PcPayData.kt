/*
 * Holds a payment's amount, coin type, message and transaction IDs, status and sender and receiver
 * user IDs.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class PcPayData(
        var amount:String="",
        var coin_type:String = "",
        var msgId:String="",
        var status:Int = 0,
        var transId:String = "",
        var uid_from:Int=0,
        var uid_to:Int=0
) : ModelItem{
}
