/*
 * Holds transaction settings and a per-coin CoinData array on top of BaseResponse, and both
 * classes override toString so logged values show every field.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

/**
 * data has no default, so every caller must supply the coin array, while each other field falls
 * back to an empty string or zero.
 */
data class TransactionConfig(var token: String = "",
                             var data: Array<CoinData>,
                             var pwdSetState: Int = 0,
                             var token_expire: String = "",
                             var trans_expire: Int = 0,
                             var max_prop: String = "",//最大出块比例
                             var over_prop: String = "",//超出不用输入密码
                             var have_fee: Int = 0//是否显示手续费

) : BaseResponse() {
    /**
     * Keeps every coin amount as a string, and only COIN_TYPE, BALANCE and PIC_URL must be given.
     */
    data class CoinData(var COIN_TYPE: String,
                        var BALANCE: String,//可用余额
                        var PIC_URL: String,
                        var DEAL_MIN: String = "",//大于这个值才能买卖
                        var DEAL_MAX: String = "",//提交额度圆点
                        var PRECISION: String = "",//数量精度
                        var DEAL_RATE: String = "") : ModelItem {

        /**
         * Lists all seven properties in declaration order, labelled Data rather than CoinData.
         */
        override fun toString(): String {
            return "Data(COIN_TYPE=$COIN_TYPE, BALANCE=$BALANCE, PIC_URL=$PIC_URL, DEAL_MIN=$DEAL_MIN, DEAL_MAX=$DEAL_MAX, PRECISION=$PRECISION, DEAL_RATE=$DEAL_RATE)"
        }
    }

    /**
     * Uses contentToString because an array's own toString shows only its identity, not the
     * CoinData entries.
     */
    override fun toString(): String {
        return "TransactionConfigRes(token=$token, data=${data.contentToString()}, pwdSetState=$pwdSetState, token_expire=$token_expire, trans_expire=$trans_expire, max_prop=$max_prop, over_prop=$over_prop, have_fee=$have_fee)"
    }
}
