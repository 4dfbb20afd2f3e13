/*
 * Response holding the available payment ways.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

/**
 * payway_get has no default, and because it is an Array, the generated equals compares it by
 * reference.
 */
data class PayConfigRes(
    var payway_get: Array<PayWay>
) : BaseResponse() {
    data class PayWay(
        var status: Int = 0,
        var token: String = "",
        var nonce: Int = 0,
        var type: String = "",
        var name: String = "",
        var support: Int = 0
    ) : DataModel
}
