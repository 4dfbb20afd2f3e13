/*
 * Models a transfer reply as a result code plus nested order details, on top of BaseResponse.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

/**
 * orderInfo has no default, so every construction must supply an OrderInfo.
 */
data class TransferRes(
        var result: Int = 0,
        var orderInfo:OrderInfo
) : BaseResponse() {

    data class OrderInfo(var transId: String = "",
                         var status: Int = 0,
                         var uid_from: Int = 0,
                         var uid_to: Int = 0,
                         var amount: String = "",
                         var coin_type: String = "",
                         var msgId: String = ""
    ):DataModel
}
