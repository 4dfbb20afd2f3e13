/*
 * Response model carrying a result code and one transfer's order details; the nested OrderInfo
 * uses the imported interface under the alias DataModel.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class TransferInfoRes(
        var result: Int = 0,
        var order_info: TransferInfoRes.OrderInfo) : BaseResponse() {
    data class OrderInfo(
            var transId: String = "",
            var status: Int = 0,
            var uid_from: Int = 0,
            var uid_to: Int = 0,
            var amount: String = "",
            var coin_type: String = "",
            var msgId: String = "",
            var tipFlag: Int = 0,
            var create_time: Long = 0,
            var oper_time: Long = 0,
            var tip_time: String = ""
    ) : DataModel
}
