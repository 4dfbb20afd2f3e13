/*
 * Describes a response listing payment ways, each with status, token, nonce, type, name and
 * support values.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as DataModel

/**
 * Because payway_get is an Array, the generated equals compares it by reference.
 */
data class PayConfigRes(
        var payway_get: Array<PayWay>
) : BaseResponse() {

    data class PayWay(
            var status: Int = 0,
            var token: String = "",
            var nonce: Long = 0,
            var type: String = "",
            var name: String = "",
            var support: Int = 0
    ) : DataModel
}
