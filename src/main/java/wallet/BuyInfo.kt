package wallet

import java.io.Serializable

/**
 * 该类用于标注打开“我的所有买单”页面的来源以及前往支付界面需要的参数
 */
data class BuyInfo (
    var orderNum: String = "",
    var origin: String = "",

    /**
     * 是否需要打开订单列表
     */
    var needOpenOrderList: Boolean = false

) : Serializable
