package org.welnovel.messenger

import java.io.Serializable

/**
 * @param tradeId      交易标识Id
 * @param userId       用户标识Id
 * @param counterParty 对方用户ID
 * @param time     状态更新时间
 * @param finishTime 放币时间
 * @param extra     备注
 * @param receives  收款方式
 */
data class OrderDetailData(
        val orderNumber: String,
        val tradeId: Long,
        val userId: Long,
        val counterParty: Long,
        val action: Long,
        val status: Int,
        val money: Double,
        val time: String,
        val finishTime: String,
        val extra: String,
        val receives: ArrayList<OrderDetailDataReceives>
) : Serializable {

}
