/*
 * Models the wallet's main-info reply as one object bound by Gson: WalletMainInfo holds the
 * top-level flags, links and lists, and its nested data classes describe balances, coin configs,
 * charts, banners, broadcasts and support settings. Only CoinConf, Chain and LineChart do more
 * than store values; they turn string fields into numbers or pick entries out of lists. CoinConf's
 * price and amount helpers all go through findCoinPrice or findChainInfo, so the matching and
 * fallback rules live in those two methods. Most amounts arrive as strings and are parsed only
 * when a helper is called.
 */
package org.welnovel.ui.wallet.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import org.welnovel.proguard.IKeepMembers as ModelItem

/**
 * Every constructor parameter has a default, so a no-argument instance exists. These properties
 * carry no SerializedName, so Gson binds each one to the reply key spelled exactly like the
 * property.
 */
data class WalletMainInfo(
    var biopay_fail_count: String = "",
    var support_payway: Array<String> = emptyArray(), // 支持的支付方式
    var exchange_maintain_tips: String = "", // 充币提币维护状态提示
    var order_buy_note: String = "", // 下单买币书面回执信息
    var buycoins_service_info: AmountLimit = AmountLimit(), // 下单买币服务信息
    var cny_rate: String = "",
    var token: String = "",
    var ptwallet_download: String = "",
    var withdraw_tips: String = "",
    var bill_state: Int = 0,
    var buycoins_order_url: String = "",
    var locked: Int = 0,                       //账户是否被锁定
    var unban_time: Long = 0L,
    var bill_url: String = "",
    var email_state: String = "",
    var password_state: Int = 0,
    var buycoins_support: Int = 0,
    var buycoins_support_info: BuyCoinsSupportInfo = BuyCoinsSupportInfo(),

    var online_service_info: SupportInfo = SupportInfo(),
    var broadcast: WalletBroadcast = WalletBroadcast(),
    var precision: ArrayList<Precision> = ArrayList(),
    var currency_conf: ArrayList<CurrencyConf> = ArrayList(),
    var assets: Assets = Assets(),

    var coin_detail: ArrayList<CoinDetail> = ArrayList(),
    var control: Control = Control(),
    var coin_conf: ArrayList<CoinConf> = ArrayList(),
    var kchart_type: ArrayList<KChartType> = ArrayList()
) : BaseResponse() {

    // The wallet's links and chain settings; every field starts empty here, so an empty instance
    // has blank strings and no coin configs instead of nulls.
    var ABOUT_US: String = ""
    /**
     * Like ABOUT_US, these are class-body properties. They are outside the primary constructor, so
     * the generated equals, hashCode, toString and copy ignore them.
     */
    var ADDRESS_EXPLORER: String = ""
    var ASSISTANT: String = ""
    var CHAIN_CATEGORY: String = ""
    var CHAIN_SUPPORT: String = ""
    var COIN_CONF_MAP: List<CoinConf> = mutableListOf()

    /**
     * The home page's banners, entry tips, support and currency settings, as the main-info reply
     * names them. Absent keys leave these fields null.
     */
    @SerializedName("banner_data")
    var bannerData: ArrayList<Banner>? = null
    /**
     * entry_tips and m_support_info fill these nullable fields, which are separate from the
     * non-null online_service_info and buycoins_support_info.entrytips in the constructor.
     */
    @SerializedName("entry_tips")
    var entryTips: ArrayList<EntryTips>? = null
    @SerializedName("m_support_info")
    var supportInfo: SupportInfo? = null
    /**
     * m_currency_conf and r_kinetic are separate keys from currency_conf and kchart_type. The two
     * pairs fill different fields and are never merged.
     */
    @SerializedName("m_currency_conf")
    var currencyConf: ArrayList<CurrencyConf>? = null
    @SerializedName("r_kinetic")
    var rKinetic: ArrayList<KChartType>? = null

    /**
     * The defaults give an empty group id, a chat type of 0 and an empty hash. SupportInfo, by
     * contrast, starts its ids at -1.
     */
    data class AmountLimit (
        var group_id: String = "",
        var chat_type: Int = 0,
        var access_hash: String = ""
    ) : ModelItem {
        /**
         * The text labels the instance BuyCoinsServiceInfo, the role it fills through
         * buycoins_service_info, rather than the class name.
         */
        override fun toString() =
                "BuyCoinsServiceInfo(group_id=$group_id, chat_type=$chat_type, access_hash=$access_hash)"
    }

    data class BuyCoinsSupportInfo(
            var entrytips: EntryTips = EntryTips(),
            var supportsymbol: ArrayList<SupportSymbol> = arrayListOf()
    ) : ModelItem {
        override fun toString(): String {
            return 	"BuyCoinsSupportInfo(entrytips=$entrytips, supportsymbol=$supportsymbol)"
        }
    }

    data class Assets(
        var balance: ArrayList<Balance> = ArrayList(),
        var sum: Sum = Sum()
    ):BaseResponse() {
        /**
         * Every amount here is a string: the raw balance, its converted value, and the pending and
         * locked parts. Nothing in this class parses them.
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

        data class Sum(
            var balance_sum: String = "",
            var currency: String = ""
        ):ModelItem
    }

    /**
     * All parameters have defaults, so Kotlin also generates a no-argument constructor. The
     * array fields are compared by content in equals and hashCode below.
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
        var CHAIN_LIST: ArrayList<Chain> = arrayListOf(),//链名称
        var PIC_URL: String = "",//币种图标
        var BUYCOINS_AMOUNT_LIMIT: ArrayList<BuycoinsAmountLimit> = arrayListOf() //兑换币种限制额
    ) : Serializable {

        /**
         * Returns PRICE of the matched entry, or "0" from a default CoinPrice when no fiat
         * matches.
         */
        fun getCoinPrice(shortName: String) = findCoinPrice(shortName).PRICE

        /**
         * Returns an empty string when no fiat matches, because a default CoinPrice has an empty
         * SYMBOL.
         */
        fun getCoinSymbol(shortName: String) = findCoinPrice(shortName).SYMBOL

        // Case-insensitive match on the fiat name; an empty price when nothing matches.
        fun findCoinPrice(shortName: String): CoinPrice {
            // Example: with COIN_PRICE holding FIAT "USD" and PRICE "7.1", shortName "usd"
            // upper-cases to "USD" and matches, so getCoinPrice returns "7.1". An empty shortName
            // skips the search.
            return if (shortName.isNotEmpty() && BUY_COINS.COIN_PRICE.isNotEmpty()) {
                BUY_COINS.COIN_PRICE.firstOrNull { it.FIAT.uppercase() == shortName.uppercase() } ?: CoinPrice()
            } else {
                CoinPrice()
            }
        }

        /**
         * Example: BUYCOINS_AMOUNT_LIMIT holds one entry, CHAIN "TRC20" with MIN "10". A call with
         * "default" finds no match, falls back to that entry and returns 10.0. An empty list
         * returns 0F. A non-numeric MIN makes toFloat throw NumberFormatException.
         */
        fun getMinAmount(chain: String = "default"): Float {
            val chainInfo = findChainInfo(chain) ?: return 0F
            // The elvis guard returns 0F if MIN holds null at runtime, even though its declared
            // type is non-null.
            val min = chainInfo.MIN ?: return 0F
            return if (min.isEmpty()) 0F else min.toFloat()
        }

        /**
         * Mirrors getMinAmount on MAX: 0F for no entry, null or empty, and an exception for text
         * that is not a number.
         */
        fun getMaxAmount(chain: String = "default"): Float {
            val chainInfo = findChainInfo(chain) ?: return 0F
            val max = chainInfo.MAX ?: return 0F
            return if (max.isEmpty()) 0F else max.toFloat()
        }

        // Falls back to the first limit entry when no entry matches the chain.
        @JvmOverloads
        fun findChainInfo(chain: String = "default"): BuycoinsAmountLimit? {
            // An entry built without CHAIN gets "default", the same key this method searches for
            // by default, so such an entry matches the no-argument lookup directly.
            return BUYCOINS_AMOUNT_LIMIT.firstOrNull { it.CHAIN == chain } ?: BUYCOINS_AMOUNT_LIMIT.firstOrNull()
        }

        fun isBuySupported(): Boolean {
            // Only the value 1 counts as supported, so 0, BUY_TYPE's default 2 or any other value
            // gives false.
            return BUY_COINS.BUY_SUPPORT == 1
        }

        fun isOtcSupported(): Boolean {
            return OTC_SUPPORTED == 1
        }

        /**
         * Arrays are compared with contentEquals, so two configs with equal amount lists are
         * equal. QUOTES_SUPPORTED, CHAIN_LIST and BUYCOINS_AMOUNT_LIMIT are not compared, so
         * configs differing only there are equal.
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

        override fun hashCode(): Int {
            // Uses the same fields as equals, each folded in with the factor 31. The arrays use
            // contentHashCode, so equal configs always hash alike.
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
         * BUY_SUPPORT starts at 0, so a config without buy settings reports no buy support.
         */
        data class BuyCoins (
            var BUY_SUPPORT:Int = 0,//是否支持买币
            var BUY_TYPE:Int = 2,
            var SUPPORT_CURRENCY: ArrayList<String> = arrayListOf(),//支持法币
            var COIN_PRICE:ArrayList<CoinPrice> = arrayListOf(),//价格表
            var PAY_TIPS: String = "",//付款提示文字
            var PAY_SUPPORT: String = "",//支付渠道
            var PAY_LIST:Array<PayType> = arrayOf()
        ):ModelItem

        data class Chain(
            var name: String = "",
            var usememo: Int = 0,
            var maxWithdraw: String = "",
            var minWithdraw: String = "",
            var maxFee: String = "",
            var minFee: String = "",
            var rate: String = "0",
            var percentMaxFee: String = "0",
            var percentMinFee: String = "0",
            var precision: String = "0"
        ) : ModelItem {

            /**
             * Each lazy value is parsed on first read and then cached, so later changes to maxFee
             * and the other strings do not update it. Text that does not parse becomes 0; for
             * example, maxFee "abc" gives 0L. These values sit outside the constructor, so equals
             * and toString ignore them.
             */
            val feeMax: Long by lazy {
                maxFee.toLongOrNull() ?: 0
            }
            val feeMin: Long by lazy {
                minFee.toLongOrNull() ?: 0
            }
            val percentFeeMax: Double by lazy {
                percentMaxFee.toDoubleOrNull() ?: 0.0
            }
            val percentFeeMin: Double by lazy {
                percentMinFee.toDoubleOrNull() ?: 0.0
            }
            /**
             * rate and the percent fields default to "0", so a chain without them yields 0.0 with
             * no parse failure.
             */
            val percentRate: Double by lazy {
                rate.toDoubleOrNull() ?: 0.0
            }
            val percentRatePrecision: Int by lazy {
                precision.toIntOrNull() ?: 0
            }
        }

        /**
         * CHAIN is a val with the default "default", the key findChainInfo matches first.
         */
        data class BuycoinsAmountLimit(
            val CHAIN: String = "default"
            , var MIN: String = ""
            , var MAX: String = ""
        ) : ModelItem

        /**
         * number has no default, so this class has no no-argument constructor and callers must
         * pass it.
         */
        data class PayType(
            var number: Int,
            var name: String = "",
            var payIconUrl: String = ""
        ): ModelItem

        data class Limit(
            var SINGLE_LIMIT: String = "0.00",
            var DAY_LIMIT: String = "0.00",
            var SUM_LIMIT: String = "0.00"
        ): ModelItem

        data class CoinPrice(
            var PRICE: String = "0",
            var FIAT: String = "",
            var SYMBOL: String = ""
        ): ModelItem
    }

    /**
     * Prices, rates and trends are kept as strings. fromPush defaults to false; no code here sets
     * it.
     */
    data class CoinDetail(
        var balance :String= "",
        var open:String ="",
        var usd_rate:String="",
        var price:String="",
        var trends:String="",
        var trends_state:Int=0,
        var trends_percent:String="",
        var lc:String="",
        var coin:String="",
        var fromPush:Boolean=false,
        var cny_rate:String="",
        var pic_url:String=""
    ):ModelItem{
        data class LineChart(
            var zero_point_price :String="",
            var x_min :Double=0.0,
            var x_max :Double=0.0,
            var y_min :Double=0.0,
            var y_max :Double=0.0,
            var data:ArrayList<ChartData> = ArrayList()
            ):ModelItem{
            // Without a zero-point price the chart starts at the middle of the y range.
            fun getStartPrice():Float{
                // Example: y_min 2.0 and y_max 10.0 give (10 - 2) / 2 + 2 = 6.0. A non-empty
                // zero_point_price that is not numeric makes toFloat throw NumberFormatException.
                return if(zero_point_price.isEmpty()) ((y_max - y_min)/2 + y_min).toFloat() else zero_point_price.toFloat()
            }
            data class ChartData(
                var x :Double=0.0,
                var y :Double=0.0
            ):ModelItem
        }
    }

    /**
     * create_time, status, type and url have no defaults, so this class has no no-argument
     * constructor and these four must be passed, possibly as null.
     */
    data class Banner(
            var name: String = "",
            var needNavigation: Int = 1,//是否需要跳转
            var pic_url: String = "",//主题
            var picid: String = "",
            var seq: Int = 0,
            var create_time: String?,
            var status: String?,
            var type: String?,
            var url: String?  //网页链接，web方式的时候有效
    ) : ModelItem

    /**
     * Each ControlInfo entry pairs a picture with a web link. need_navigation defaults to 0,
     * whereas Banner's needNavigation defaults to 1.
     */
    data class Control(
            var type: Int = 0,
            var info: ArrayList<ControlInfo> = ArrayList()
    ) : ModelItem {
        data class ControlInfo(
                var type: String = "",
                var pic_url: String = "",
                var web_url: String = "",
                var need_navigation: Int = 0//是否需要跳转
        ) : ModelItem
    }

    /**
     * group_id and chat_type start at -1, unlike the 0 and empty defaults in AmountLimit.
     */
    data class SupportInfo(
            var group_id: Int = -1,
            var chat_type: Int = -1,
            var accessHash: String = ""
    ) : ModelItem

    data class EntryTips(
            var title1: String = "",
            var title2: String = "",
            var icon: String = ""
    ) : ModelItem

    // 代币精度
    data class Precision(
            var coin_type: String = "",
            var limit: String = "2"
    ) : ModelItem

    /**
     * The numeric state defaults to 0. Nothing here reads it.
     */
    data class CurrencyConf(var currency: String = "",
                            var symbol: String = "",
                            var state: Int = 0) : ModelItem

    /**
     * Both properties are required and type is read-only, so this class has no no-argument
     * constructor.
     */
    data class KChartType(
            val type: String,
            var text: String
    ) : ModelItem

    data class SupportSymbol (
            var symbol: String="",
            var asserttips: String="",
            var pic_url:String = ""
    ): ModelItem

    /**
     * state and time default to 0, and info starts as an empty list.
     */
    data class WalletBroadcast(
            var state: Int = 0,
            var time: Int = 0,
            var info: ArrayList<WalletBroadcastInfo> = ArrayList()

    ): ModelItem{
        /**
         * Each broadcast item carries a title and a link next to v. Nothing here reads or parses
         * these strings.
         */
        data class WalletBroadcastInfo(
                var v: String = "",
                var title: String = "",
                var link:String = ""
        ): ModelItem
    }
}
