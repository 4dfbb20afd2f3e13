/*
 * Transfer response data holding a result code plus nested order details.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

/**
 * orderInfo has no default, so every construction must pass it.
 */
data class TransferRes(
        var result: Int = 0,
        var orderInfo: OrderInfo
) : BaseResponse() {
    /**
     * ModelItem is an import alias for IKeepMembers.
     */
    data class OrderInfo(
            var transId: String = "",
            var status: Int = 0,
            var uid_from: Int = 0,
            var uid_to: Int = 0,
            var amount: String = "",
            var coin_type: String = "",
            var msgId: String = ""
    ) : ModelItem
}
