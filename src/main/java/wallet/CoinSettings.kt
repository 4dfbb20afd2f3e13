/*
 * Models a wallet settings reply as nested, mutable Kotlin data classes. The top-level
 * CoinSettings carries account state, rates, assets, broadcasts and per-coin CoinConf entries.
 * Every type except PayType gives each property a default, so all the others can be built with no
 * arguments. Most of the logic sits in CoinConf. It looks up a price in its BuyCoins table by fiat
 * name, and picks a BUYCOINS_AMOUNT_LIMIT entry by chain, which getMaxAmount and getMinAmount then
 * parse. CoinConf also defines its own equals and hashCode so its array fields compare by content,
 * and LineChart derives a start price from its y range when no zero-point price is set.
 */
package wallet

import java.io.Serializable
import java.util.ArrayList
import org.welnovel.proguard.IKeepMembers as DataModel
import wallet.WalletMainInfo.BuyCoinsServiceInfo as AmountLimit
import wallet.WalletMainInfo.KChartType
import wallet.WalletMainInfo.SupportInfo

/**
 * Top-level reply model. AmountLimit here is the import alias of
 * WalletMainInfo.BuyCoinsServiceInfo, not CoinConf.BuycoinsAmountLimit, and DataModel is the alias
 * of IKeepMembers used as the supertype of most nested models. The list property is declared in
 * the body, not the primary constructor, so the generated equals, hashCode, copy and toString
 * ignore it.
 */
data class CoinSettings(
        var biopay_fail_count: String = "",
        var support_payway: Array<String> = arrayOf(),
        var exchange_maintain_tips: String = "",
        var order_buy_note: String = "",
        var buycoins_service_info: AmountLimit = AmountLimit(),
        var cny_rate: String = "",
        var token: String = "",
        var ptwallet_download: String = "",
        var withdraw_tips: String = "",
        var bill_state: Int = 0,
        var buycoins_order_url: String = "",
        var locked: Int = 0,
        var unban_time: Long = 0,
        var bill_url: String = "",
        var email_state: String = "",
        var password_state: Int = 0,
        var online_service_info: SupportInfo = SupportInfo(),
        var broadcast: Broadcast = Broadcast(),
        var precision: ArrayList<Precision> = ArrayList(),
        var currency_conf: ArrayList<CurrencyConf> = ArrayList(),
        var assets: Assets = Assets(),
        var coin_detail: ArrayList<CoinDetail> = ArrayList(),
        var control: LimitTips = LimitTips(),
        var coin_conf: ArrayList<CoinConf> = ArrayList(),
        var kchart_type: ArrayList<KChartType> = ArrayList()
) : BaseResponse() {

    // The coin settings as a plain list, as the coin-list reply carries them.
    val list: ArrayList<CoinConf> = arrayListOf()

    /**
     * Per-coin settings. The *_SUPPORTED fields are Int flags, and the helpers below treat only
     * the value 1 as enabled. WITHDRAW_AMOUNT, WITHDRAW_FEE and TRANSFER_AMOUNT are string arrays
     * that no code here indexes or checks for length, so readers must test their size before
     * reading a position.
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

        // The camelCase properties that follow are read-only views, and each getter returns the
        // upper-case field itself. The arrays and lists they hand out are therefore the same
        // objects, and changing them changes this CoinConf.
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

        val limitTips: LimitTips
            get() {
                return LIMIT_TIPS
            }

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
         * @param chain 获取Chain key 的value
         */
        fun getMaxAmount(chain: String = "default"): Float = findChainLimit(chain)?.MAX?.toFloat() ?: 0F

        // Both getMinAmount and getMaxAmount go through findChainLimit, so a chain with no entry
        // still reads the first entry's bounds. For example, with the single entry {CHAIN "TRC20",
        // MIN "10"}, getMinAmount("ERC20") gives 10F. Only an empty list or a null MIN or MAX
        // gives 0F, and a string that is not a number makes toFloat throw NumberFormatException.
        fun getMinAmount(chain: String = "default"): Float = findChainLimit(chain)?.MIN?.toFloat() ?: 0F

        // Linear scan of the BuyCoins price table that compares FIAT with shortName after
        // uppercasing both, so "usd" matches "USD". When fiats repeat, the first match in list
        // order wins.
        fun findCoinPrice(shortName: String): CoinPrice {

            // An empty name or an empty table skips the scan and goes straight to the default.
            if (shortName.isNotEmpty() && BUY_COINS.COIN_PRICE.isNotEmpty()) {
                for (model in BUY_COINS.COIN_PRICE) if (model.FIAT.uppercase() == shortName.uppercase()) return model
            }

            // Returns a fresh default CoinPrice on each call, never null, so findPrice and
            // findSymbol can read its fields without a check.
            return CoinPrice()
        }

        /**
         * Gives "0" when no fiat matches, so callers must handle a zero price.
         */
        fun findPrice(shortName: String): String = findCoinPrice(shortName).PRICE

        // Uses the same matching as findPrice, so an unmatched fiat gives the SYMBOL of the
        // default CoinPrice.
        fun findSymbol(shortName: String): String = findCoinPrice(shortName).SYMBOL

        // Written by hand because the generated equals would compare the Array fields by
        // reference; here contentEquals compares them element by element. hashCode combines
        // exactly the fields compared here.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires an exact class match, so an instance of a subclass is never equal to a
            // plain CoinConf.
            if (javaClass != other?.javaClass) return false

            // The cast cannot fail after the class check above.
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
            // Arrays are compared by content, so element order matters: ["1","2"] and ["2","1"]
            // differ.
            if (!WITHDRAW_AMOUNT.contentEquals(other.WITHDRAW_AMOUNT)) return false
            if (!WITHDRAW_FEE.contentEquals(other.WITHDRAW_FEE)) return false
            if (!TRANSFER_AMOUNT.contentEquals(other.TRANSFER_AMOUNT)) return false
            if (PIC_URL != other.PIC_URL) return false
            // The nested models compare through their own generated data-class equals.
            if (BUY_COINS != other.BUY_COINS) return false

            return true
        }

        // Folds the same fields as equals, in the same order, with the usual 31 multiplier. Arrays
        // use contentHashCode to match contentEquals, so CoinConf values that are equal also hash
        // alike.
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

        // Only BUY_SUPPORT == 1 counts as supported; any other value, including the default 0,
        // gives false.
        fun isBuySupported() = BUY_COINS.BUY_SUPPORT == 1

        // The OTC flag follows the same rule: 1 is on, and anything else is off.
        fun isOtcSupported() = OTC_SUPPORTED == 1

        // Falls back to the first limit entry when no entry matches the chain
        @JvmOverloads
        fun findChainLimit(chain: String = "default") =
            BUYCOINS_AMOUNT_LIMIT.find { it.CHAIN == chain } ?: if (BUYCOINS_AMOUNT_LIMIT.any()) BUYCOINS_AMOUNT_LIMIT.first() else null

        // Amount limit entry for the given currency; without a currency the first entry
        @JvmOverloads
        fun resolveAmountLimit(currency: String? = null): BuycoinsAmountLimit? {
            // An empty list or no match gives null. With duplicate currencies the earliest entry
            // wins. Matching uses the CHAIN property of each entry.
            return BUYCOINS_AMOUNT_LIMIT.firstOrNull { currency == null || it.CHAIN == currency }
        }

        // Buy-side settings of one coin. BUY_TYPE defaults to 2, unlike the flags, which default
        // to 0. COIN_PRICE is the table that findCoinPrice scans by FIAT.
        data class BuyCoins(
            // 是否支持 买币 1 ，支持，0 未开放
            var BUY_SUPPORT: Int = 0,
            var BUY_TYPE: Int = 2,

            var SUPPORT_CURRENCY: ArrayList<String> = arrayListOf(),  // 法币列表
            // 汇率计算法币对U 的汇率
            var COIN_PRICE: ArrayList<CoinPrice> = arrayListOf(),
            var PAY_TIPS: String = "",
            var PAY_SUPPORT: String = "", // 支持的支付类型
            var PAY_LIST: Array<PayType> = arrayOf()
        ) : DataModel

        // number has no default, so unlike its neighbours PayType has no no-argument constructor
        // and must be built with an id.
        data class PayType(
            var number: Int,        // 支付id
            var name: String = "",   // 支付类型名
            var payIconUrl: String = ""    // 支付图标
        ) : DataModel

        // PRICE is kept as a string and is never parsed in this file, so any arithmetic on the
        // rate happens in the caller.
        data class CoinPrice(
            // 法币对应u的比率
            var PRICE: String = "0",
            // 汇率计算法币
            var FIAT: String = "",
            //符号
            var SYMBOL: String = ""
        ) : DataModel

        // Per-chain withdrawal bounds and fees, all held as strings. usememo is an Int flag here,
        // while CoinConf.USE_MEMO is a Boolean.
        data class Chain(
            var name: String = "",
            var usememo: Int = 0,
            var maxWithdraw: String = "",
            var minWithdraw: String = "",
            var maxFee: String = "",
            var minFee: String = ""
        ) : DataModel

        // Single, daily and total limits, kept as strings that each default to "0.00".
        data class Limit(
            var SINGLE_LIMIT: String = "0.00",
            var DAY_LIMIT: String = "0.00",
            var SUM_LIMIT: String = "0.00"
        ) : DataModel

        /**
         * CHAIN falls back to "default" when absent. Amounts are kept as nullable strings and are
         * parsed only by getMaxAmount and getMinAmount.
         */
        data class BuycoinsAmountLimit(
            // 买币主链
            var CHAIN: String = "default",
            // 买币提币范围 最小值
            var MIN: String? = "",
            // 买币提币范围最大值
            var MAX: String? = "",
            // 买币提币手续费
            var FEE: String? = "",
            // 买币币链接小数位数
            var DECIMALS: String? = ""
        ) : DataModel
    }

    /**
     * The wallet's controls (type and the entries in info), and the tips of the buy, withdraw,
     * recharge and transfer buttons. All fields have defaults, so Kotlin generates a no-argument
     * constructor.
     */
    data class LimitTips(
        var type: Int = 0,
        var info: ArrayList<ControlInfo> = ArrayList(),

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

        ) : DataModel {
        /**
         * One control entry. need_navigation is an Int flag, and the picture and web addresses are
         * plain strings.
         */
        data class ControlInfo(
            var type: String = "",
            var pic_url: String = "",
            var web_url: String = "",
            var need_navigation: Int = 0
        ) : DataModel
    }

    /**
     * Market row for one coin. All figures are strings that callers must parse; fromPush is the
     * only Boolean and trends_state is an Int.
     */
    data class CoinDetail(
        var balance: String = "",
        var open: String = "",
        var usd_rate: String = "",
        var price: String = "",
        var trends: String = "",
        var trends_state: Int = 0,
        var trends_percent: String = "",
        var lc: String = "",
        var coin: String = "",
        var fromPush: Boolean = false,
        var cny_rate: String = "",
        var pic_url: String = ""
    ) : DataModel {


        /**
         * Chart range and points for a coin. getStartPrice parses zero_point_price as a Float when
         * it is set; otherwise it returns the midpoint of y_min and y_max. For example, y_min 10.0
         * and y_max 30.0 give (30 - 10) / 2 + 10 = 20F. A non-empty zero_point_price that is not a
         * number makes toFloat throw.
         */
        data class LineChart(
            var zero_point_price: String = "",
            var x_min: Double = 0.0,
            var x_max: Double = 0.0,
            var y_min: Double = 0.0,
            var y_max: Double = 0.0,
            var data: ArrayList<ChartData> = arrayListOf()
        ) : DataModel {
            /**
             * One chart point, with x and y as Doubles.
             */
            data class ChartData(
                var x: Double = 0.0,
                var y: Double = 0.0
            ) : DataModel

            /**
             * 如果没有开盘价那么就设定一个中间值
             */
            fun getStartPrice(): Float =
                if (zero_point_price.isEmpty()) ((y_max - y_min) / 2 + y_min).toFloat() else zero_point_price.toFloat()
        }
    }

    /**
     * Balance rows plus their total. Like CoinSettings, this class extends BaseResponse.
     */
    data class Assets(
        var balance: ArrayList<Balance> = ArrayList(),
        var sum: Sum = Sum()
    ) : BaseResponse() {
        /**
         * One coin's balance row. Amounts and their converted values arrive as strings, and focus
         * is an Int flag.
         */
        data class Balance(
            var open: String = "",
            var coin_type: String = "",
            var pic_url: String = "",
            var balance: String = "",
            var balance_convert: String = "",
            var price: String = "",
            var trends: String = "",
            var trends_percent: String = "",
            var balance_pending: String = "",
            var balance_pending_convert: String = "",
            var balance_locked: String = "",
            var balance_locked_convert: String = "",
            var currency: String = "",
            var coin_sum: String = "",
            var focus: Int = 0
        ) : Serializable

        /**
         * A plain model item rather than Serializable, unlike Balance.
         */
        data class Sum(
            var balance_sum: String = "",
            var currency: String = ""
        ) : DataModel
    }

    /**
     * A fiat currency entry with its display symbol and an Int state.
     */
    data class CurrencyConf(
        var currency: String = "",
        var symbol: String = "",
        var state: Int = 0
    ): DataModel

    /**
     * Decimal places for one coin type, kept as a string that defaults to "2".
     */
    data class Precision(
        var coin_type: String = "",
        var limit: String = "2"
    ): DataModel

    /**
     * Broadcast block with an Int state and time, and its messages in info.
     */
    data class Broadcast(
        var state: Int = 0,
        var time: Int = 0,
        var info: ArrayList<WalletBroadcastInfo> = ArrayList()
    ): DataModel {
        /**
         * One broadcast message, with every field carried as a string.
         */
        data class WalletBroadcastInfo(
            var v: String = "",
            var title: String = "",
            var link: String = ""
        ): DataModel
    }
}
