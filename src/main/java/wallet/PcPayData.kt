/*
 * Holds one payment between two user ids. Each field defaults to empty text or zero when it is
 * absent.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class PcPayData(
        var amount: String = "",
        var coin_type: String = "",
        var msgId: String = "",
        var status: Int = 0,
        var transId: String = "",
        var uid_from: Int = 0,
        var uid_to: Int = 0
) : DataModel
