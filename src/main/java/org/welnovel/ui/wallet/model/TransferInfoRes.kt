/*
 * Models a transfer-info response as a BaseResponse subclass with an integer result and one
 * required OrderInfo.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class TransferInfoRes(var result: Int = 0, var order_info: OrderInfo) : BaseResponse() {
    /**
     * Every field defaults to empty or zero; create_time and oper_time are Long, while tip_time is
     * a String.
     */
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
    ) : ModelItem
}
