/*
 * Describes the transfer configuration sent to the wallet: one Data entry per coin, each with
 * limits, precision, balance and purchase options priced in fiat currencies.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

/**
 * data has no default, so it must always be supplied; because it is an Array, the generated equals
 * compares it by reference.
 */
data class TransferConfigRes(var token: String = "",
                             var data: Array<Data>,
                             var pwdSetState: Int = 0) : BaseResponse() {


    data class Data(var COIN_TYPE: String,//币种名
                    var PIC_URL: String,//币种头像
                    var BUY_COINS: BuyCoin,//支持的支付方式
                    var TRANSFER_MIN: String = "",//    转账币最小值
                    var TRANSFER_MAX: String = "",//    转账币最大值
                    var PRECISION: String = "",//保留小数位数
                    var BALANCE: String //当前用户已有该币数量
    ) : ModelItem {

        data class BuyCoin(var BUY_SUPPORT: Int = 0,//是否支持购买
                           var BUY_TYPE: Int = 0,//购买方式
                           var SUPPORT_CURRENCY: Array<String>,//支持的币种
                           var COIN_PRICE: Array<CoinPrice>//单价
        ) : ModelItem {
            /**
             * Each entry holds one price for one fiat currency, with every value kept as a string.
             */
            data class CoinPrice(var PRICE: String = "",//价格
                                 var FIAT: String = "",//法币
                                 var SYMBOL: String = ""
            ) : ModelItem
        }
    }
}
