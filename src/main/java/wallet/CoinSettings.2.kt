package wallet

import java.io.Serializable

data class CoinSettings(val list: ArrayList<CoinConf> = arrayListOf()) : BaseResponse() {

    /**
     * Field names are kept in upper case and must match the config keys they are filled from.
     */
    data class CoinConf(

        //币种名称缩写
        var SYMBOL: String = "",
        //币种名称
        var GROUP: String = "",

        //				报价/涨幅等是否支持
        var QUOTES_SUPPORTED: Int = 0,

        //				兑换版块是否支持
        var XCHG_SUPPORTED: Int = 0,

        //						兑换分类是否支持
        var XCHG_POTATO_SUPPORTED: Int = 0,

        //						U2U OTC 是否支持
        var OTC_SUPPORTED: Int = 0,

        //				主链提币
        var WITHDRAW_SUPPORTED: Int = 0,

        //				主链充值
        var RECHARGE_SUPPORTED: Int = 0,

        // 转账
        var TRANSFER_SUPPORTED: Int = 0,

        //				买币相关配置
        var BUY_COINS: BuyCoins = BuyCoins(),
        //添加标签 true or false
        var USE_MEMO: Boolean = false,

        //最大小数位数  充值位数
        var DECIMAL_LENGTH_MAX: Int = 0,
        //充值最小金额
        var TOPUP_AMOUNT_MIN: Double = 0.0,

        //提币最大值 提币最小值
        var WITHDRAW_AMOUNT: Array<String> = arrayOf(),

        //				提币手续费      提币手续费比例
        var WITHDRAW_FEE: Array<String> = arrayOf(),

        //转账可用金额范围
        var TRANSFER_AMOUNT: Array<String> = arrayOf(),

        //充值提醒
        var LIMIT_TIPS: LimitTips = LimitTips(),

        //可用主链
        var CHAIN_LIST: ArrayList<Chain> = arrayListOf(),

        //图片地址
        var PIC_URL: String = "",

        //币种    买币主链提币,充值额度
        var BUYCOINS_AMOUNT_LIMIT: ArrayList<BuycoinsAmountLimit> = arrayListOf()

    ) : Serializable {

        /**
         * @param chain 获取Chain key 的value
         */
        fun getMaxAmount(chain: String = "default"): Float = findChainLimit(chain)?.MAX?.toFloat() ?: 0F

        /**
         * Same lookup as getMaxAmount: with no limit entries or a null MIN the result is 0F. A
         * non-numeric string, including the default empty one, makes toFloat throw
         * NumberFormatException.
         */
        fun getMinAmount(chain: String = "default"): Float = findChainLimit(chain)?.MIN?.toFloat() ?: 0F

        /**
         * Compares FIAT ignoring case, and the first match wins. An empty name, an empty price
         * list or no match all give a blank CoinPrice, never null.
         */
        fun findCoinPrice(shortName: String): CoinPrice {

            if (shortName.isNotEmpty() && BUY_COINS.COIN_PRICE.isNotEmpty()) {
                for (model in BUY_COINS.COIN_PRICE) if (model.FIAT.toUpperCase() == shortName.toUpperCase()) return model
            }

            return CoinPrice()
        }

        /**
         * Gives "" when no fiat matches, so callers must handle an empty price.
         */
        fun findPrice(shortName: String): String = findCoinPrice(shortName).PRICE

        fun findSymbol(shortName: String): String = findCoinPrice(shortName).SYMBOL

        /**
         * Overridden because a data class compares arrays by reference, so the three array fields
         * are compared by content here. QUOTES_SUPPORTED, CHAIN_LIST and BUYCOINS_AMOUNT_LIMIT are
         * left out, so configs differing only in those are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CoinConf

            if (SYMBOL != other.SYMBOL) return false
            if (GROUP != other.GROUP) return false
            if (XCHG_SUPPORTED != other.XCHG_SUPPORTED) return false
            if (XCHG_POTATO_SUPPORTED != other.XCHG_POTATO_SUPPORTED) return false
            if (WITHDRAW_SUPPORTED != other.WITHDRAW_SUPPORTED) return false
            if (RECHARGE_SUPPORTED != other.RECHARGE_SUPPORTED) return false
            if (TRANSFER_SUPPORTED != other.TRANSFER_SUPPORTED) return false
            if (OTC_SUPPORTED != other.OTC_SUPPORTED) return false
            if (USE_MEMO != other.USE_MEMO) return false
            if (DECIMAL_LENGTH_MAX != other.DECIMAL_LENGTH_MAX) return false
            if (TOPUP_AMOUNT_MIN != other.TOPUP_AMOUNT_MIN) return false
            if (LIMIT_TIPS != other.LIMIT_TIPS) return false
            if (!WITHDRAW_AMOUNT.contentEquals(other.WITHDRAW_AMOUNT)) return false
            if (!WITHDRAW_FEE.contentEquals(other.WITHDRAW_FEE)) return false
            if (!TRANSFER_AMOUNT.contentEquals(other.TRANSFER_AMOUNT)) return false
            if (PIC_URL != other.PIC_URL) return false
            if (BUY_COINS != other.BUY_COINS) return false

            return true
        }

        /**
         * Must hash exactly the fields compared in equals, with arrays by content, or equal
         * configs would land in different hash buckets.
         */
        override fun hashCode(): Int {
            var result = SYMBOL.hashCode()
            result = 31 * result + GROUP.hashCode()
            result = 31 * result + XCHG_SUPPORTED
            result = 31 * result + XCHG_POTATO_SUPPORTED
            result = 31 * result + WITHDRAW_SUPPORTED
            result = 31 * result + RECHARGE_SUPPORTED
            result = 31 * result + TRANSFER_SUPPORTED
            result = 31 * result + OTC_SUPPORTED
            result = 31 * result + USE_MEMO.hashCode()
            result = 31 * result + DECIMAL_LENGTH_MAX
            result = 31 * result + TOPUP_AMOUNT_MIN.hashCode()
            result = 31 * result + LIMIT_TIPS.hashCode()
            result = 31 * result + WITHDRAW_AMOUNT.contentHashCode()
            result = 31 * result + WITHDRAW_FEE.contentHashCode()
            result = 31 * result + TRANSFER_AMOUNT.contentHashCode()
            result = 31 * result + PIC_URL.hashCode()
            result = 31 * result + BUY_COINS.hashCode()
            return result
        }

        /**
         * Only exactly 1 counts as supported; any other value reads as closed.
         */
        fun isBuySupported() = BUY_COINS.BUY_SUPPORT == 1

        fun isOtcSupported() = OTC_SUPPORTED == 1

        // Falls back to the first limit entry when no entry matches the chain
        @JvmOverloads
        fun findChainLimit(chain: String = "default") =
            BUYCOINS_AMOUNT_LIMIT.find { it.CHAIN == chain } ?: if (BUYCOINS_AMOUNT_LIMIT.any()) BUYCOINS_AMOUNT_LIMIT.first() else null

    }

    /**
     * Amounts are kept as nullable strings and are parsed only by getMaxAmount and getMinAmount.
     */
    data class BuycoinsAmountLimit(

        // 买币主链
        var CHAIN: String = "",
        // 买币提币范围 最小值
        var MIN: String? = "",
        // 买币提币范围最大值
        var MAX: String? = "",
        // 买币提币手续费
        var FEE: String? = "",
        // 买币币链接小数位数
        var DECIMALS: String? = ""

    ) : ConfigModel

    data class CoinPrice(

        // 汇率计算法币
        var FIAT: String = "",
        // 法币对应u的比率
        var PRICE: String = "",
        //符号
        var SYMBOL: String = "",

        ) : ConfigModel

    data class LimitTips(

        // 未登录买币Button 文案提示
        var BUY_BUTTON: String? = "",
        // 登录买币Button 文案提示
        var BUY_BUTTON_LOGGED: String? = "",
        // 提币Button额度 未满足 提示文案
        var WITHDRAW_BUTTON: String? = "",
        // 充值Button额度 未满足 提示文案
        var RECHARGE_BUTTON: String? = "",
        // 转账Button额度 未满足 提示文案
        var TRANSFER_BUTTON: String? = "",
        // 充值按钮 充值文案
        var RECHARGE_BUTTON_ZERO: String? = "",

        ) : ConfigModel

    data class BuyCoins(

        // 是否支持 买币 1 ，支持，0 未开放
        var BUY_SUPPORT: Int = 0,
        // 汇率计算法币对U 的汇率
        var COIN_PRICE: ArrayList<CoinPrice> = arrayListOf()

    ) : ConfigModel

}
