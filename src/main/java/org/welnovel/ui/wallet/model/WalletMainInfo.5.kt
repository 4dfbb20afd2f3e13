package org.welnovel.ui.wallet.model

import java.io.Serializable
import base.ModelItem

data class WalletMainInfo(
    val ABOUT_US: String,
    val ADDRESS_EXPLORER: String,
    val ASSISTANT: String,
    val CHAIN_CATEGORY: String,
    val CHAIN_SUPPORT: String,
    val COIN_CONF_MAP: List<CoinConf>
) : BaseResponse() {
    /**
     * Every field starts empty here, so an empty instance has blank strings and no coin configs
     * instead of nulls.
     */
    constructor() : this("","","","","", mutableListOf())

    /**
     * All parameters have defaults, so Kotlin also generates a no-argument constructor. The
     * generated equals and hashCode compare the Array fields by reference, so two configs with
     * equal amounts or fees can still differ.
     */
    data class CoinConf(
        var SYMBOL: String = "",//币种
        var GROUP: String = "",//分组
        var QUOTES_SUPPORTED: Int = 0,//是否参与行情
        var XCHG_SUPPORTED: Int = 0,//是否参与兑换
        var XCHG_POTATO_SUPPORTED: Int = 0,//是否参与土豆兑换
        var OTC_SUPPORTED: Int = 0,//是否参与OTC
        var WITHDRAW_SUPPORTED: Int = 0,//是否参与提币
        var RECHARGE_SUPPORTED: Int = 0,
        var TRANSFER_SUPPORTED: Int = 0,//是否参与划转
        var BUY_COINS: BuyCoins = BuyCoins(),
        var USE_MEMO: Boolean = false,
        var DECIMAL_LENGTH_MAX: Int = 0,//小数点长度
        var TOPUP_AMOUNT_MIN: Double = 0.0,
        var WITHDRAW_AMOUNT: Array<String> = arrayOf(),//提币金额
        var WITHDRAW_FEE: Array<String> = arrayOf(),//提币手续费
        var TRANSFER_AMOUNT: Array<String> = arrayOf(),//划转金额
        var LIMIT_TIPS: Limit = Limit(),
        var CHAIN_LIST: ArrayList<CoinChain> = arrayListOf(),//链名称
        var PIC_URL: String = "",//币种图标
        var BUYCOINS_AMOUNT_LIMIT: ArrayList<BuycoinsAmountLimit> = arrayListOf() //兑换币种限制额
    ) :Serializable {
        // PAY_LIST is an Array too, so equality compares it by reference.
        data class BuyCoins (
            var BUY_SUPPORT:Int = 0,//是否支持买币
            var BUY_TYPE:Int = 2,
            var SUPPORT_CURRENCY: ArrayList<String> = arrayListOf(),//支持法币
            var COIN_PRICE:ArrayList<CoinPrice> = arrayListOf(),//价格表
            var PAY_TIPS: String = "",//付款提示文字
            var PAY_SUPPORT: String = "",//支付渠道
            var PAY_LIST:Array<PayType> = arrayOf()
        ):ModelItem
    }
}
