package wallet

import model.DataModel
import java.io.Serializable

class CoinSettings : BaseResponse() {

    /**
     * The data class equality and hashCode compare the three Array fields by reference, so two
     * confs with equal array contents still compare unequal.
     */
    data class CoinConf(
        private var SYMBOL: String,         // 币种简称
        private var GROUP: String,          // 币种组

        private var QUOTES_SUPPORTED: Int,   // 实时报价
        private var XCHG_SUPPORTED: Int,
        private var XCHG_POTATO_SUPPORTED: Int,

        private var OTC_SUPPORTED: Int,     // 场外交易
        private var WITHDRAW_SUPPORTED: Int,   // 提币 出
        private var RECHARGE_SUPPORTED: Int,   // 充值 入
        private var TRANSFER_SUPPORTED: Int,   // 内部转账

        private var BUY_COINS: BuyCoins,  // 购买币支持
        private var USE_MEMO: Boolean, // 是否使用memo标签
        private var DECIMAL_LENGTH_MAX: Int,   // 精度 保留小数位
        private var TOPUP_AMOUNT_MIN: Double,// 充值最小金额
        private var WITHDRAW_AMOUNT: Array<String>,
        private var WITHDRAW_FEE: Array<String>,
        private var TRANSFER_AMOUNT: Array<String>,
        private var LIMIT_TIPS: Limit,    // 限制
        private var CHAIN_LIST: ArrayList<Chain>,   // 公链支持
        private var PIC_URL: String,  // 图标
        private var BUYCOINS_AMOUNT_LIMIT: ArrayList<BuycoinsAmountLimit>  // 限制
    ) : Serializable {

        val symbol: String
            get() {
                return SYMBOL
            }

        val group: String
            get() {
                return GROUP
            }

        val quotesSupported: Int
            get() {
                return QUOTES_SUPPORTED
            }

        val xchgSupported: Int
            get() {
                return XCHG_SUPPORTED
            }

        val xchgPotatoSupported: Int
            get() {
                return XCHG_POTATO_SUPPORTED
            }

        val otcSupported: Int
            get() {
                return OTC_SUPPORTED
            }

        val withdrawSupported: Int
            get() {
                return WITHDRAW_SUPPORTED
            }

        val rechargeSupported: Int
            get() {
                return RECHARGE_SUPPORTED
            }

        val transferSupported: Int
            get() {
                return TRANSFER_SUPPORTED
            }

        val buyCoins: BuyCoins
            get() {
                return BUY_COINS
            }

        val useMemo: Boolean
            get() {
                return USE_MEMO
            }

        val decimalLengthMax: Int
            get() {
                return DECIMAL_LENGTH_MAX
            }

        val topupAmountMin: Double
            get() {
                return TOPUP_AMOUNT_MIN
            }

        val withdrawAmount: Array<String>
            get() {
                return WITHDRAW_AMOUNT
            }

        val withdrawFee: Array<String>
            get() {
                return WITHDRAW_FEE
            }

        val transferAmount: Array<String>
            get() {
                return TRANSFER_AMOUNT
            }

        val limitTips: Limit
            get() {
                return LIMIT_TIPS
            }

        /**
         * The getters hand out the stored list and array instances, so callers that modify them
         * change this conf.
         */
        val chainList: ArrayList<Chain>
            get() {
                return CHAIN_LIST
            }

        val picUrl: String
            get() {
                return PIC_URL
            }

        val buycoinsAmountLimit: ArrayList<BuycoinsAmountLimit>
            get() {
                return BUYCOINS_AMOUNT_LIMIT
            }


        /**
         * Every parameter has a default, so Kotlin also generates a no-arg constructor. BUY_TYPE
         * starts at 2 while BUY_SUPPORT starts at 0. PAY_LIST is an Array, so equals compares it
         * by reference.
         */
        data class BuyCoins(
            var BUY_SUPPORT: Int = 0,
            var BUY_TYPE: Int = 2,

            var SUPPORT_CURRENCY: ArrayList<String> = arrayListOf(),  // 法币列表
            var COIN_PRICE: ArrayList<CoinPrice> = arrayListOf(),
            var PAY_TIPS: String = "",
            var PAY_SUPPORT: String = "", // 支持的支付类型
            var PAY_LIST: Array<PayType> = arrayOf()
        ) : DataModel

        /**
         * Only number is required. Name and icon URL fall back to empty strings.
         */
        data class PayType(
            var number: Int,        // 支付id
            var name: String = "",   // 支付类型名
            var payIconUrl: String = ""    // 支付图标
        ) : DataModel


        // Amount limit entry for the given currency; without a currency the first entry
        @JvmOverloads
        fun resolveAmountLimit(currency: String? = null): BuycoinsAmountLimit? {
            // An empty list or no match gives null. With duplicate currencies the earliest entry
            // wins. Matching uses the third constructor property of each entry.
            return BUYCOINS_AMOUNT_LIMIT.firstOrNull { currency == null || it.component3() == currency }
        }
    }
}
