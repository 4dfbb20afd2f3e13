package org.welnovel.ui.wallet.model

import datamodel.DataModel
import java.io.Serializable

// Wallet main info: the buy-coins service info, the buy-coins support bundle,
// and the coin configuration with its chain, price and limit lookups.
class WalletMainInfo : BaseWalletModel() {

    data class AmountLimit (
        var group_id: String = "",
        var chat_type: Int = 0,
        var access_hash: String = ""
    ) : DataModel {
        override fun toString() =
                "BuyCoinsServiceInfo(group_id=$group_id, chat_type=$chat_type, access_hash=$access_hash)"
    }

    data class BuyCoinsSupportInfo(
            var entrytips: EntryTips = EntryTips(),
            var supportsymbol: ArrayList<SupportSymbol> = arrayListOf()
    ) : DataModel {
        override fun toString(): String {
            return 	"BuyCoinsSupportInfo(entrytips=$entrytips, supportsymbol=$supportsymbol)"
        }
    }

    data class CoinConf(
        var SYMBOL: String = "",
        var GROUP: String = "",
        var QUOTES_SUPPORTED: Int = 0,
        var XCHG_SUPPORTED: Int = 0,
        var XCHG_POTATO_SUPPORTED: Int = 0,
        var OTC_SUPPORTED: Int = 0,
        var WITHDRAW_SUPPORTED: Int = 0,
        var RECHARGE_SUPPORTED: Int = 0,
        var TRANSFER_SUPPORTED: Int = 0,
        var BUY_COINS: BuyCoins = BuyCoins(),
        var USE_MEMO: Boolean = false,
        var DECIMAL_LENGTH_MAX: Int = 0,
        var TOPUP_AMOUNT_MIN: Double = 0.0,
        var WITHDRAW_AMOUNT: Array<String> = arrayOf(),
        var WITHDRAW_FEE: Array<String> = arrayOf(),
        var TRANSFER_AMOUNT: Array<String> = arrayOf(),
        var LIMIT_TIPS: Limit = Limit(),
        var CHAIN_LIST: ArrayList<CoinChain> = arrayListOf(),
        var PIC_URL: String = "",
        var BUYCOINS_AMOUNT_LIMIT: ArrayList<BuycoinsAmountLimit> = arrayListOf()
    ) : Serializable {

        /**
         * A fiat name with no match yields the PRICE of a fresh CoinPrice(), not an error.
         */
        fun getCoinPrice(shortName: String) = findCoinPrice(shortName).PRICE

        fun getCoinSymbol(shortName: String) = findCoinPrice(shortName).SYMBOL

        // Case-insensitive match on the fiat name; an empty price when nothing matches.
        fun findCoinPrice(shortName: String): CoinPrice {
            // An empty name or an empty price list skips the search entirely.
            return if (shortName.isNotEmpty() && BUY_COINS.COIN_PRICE.isNotEmpty()) {
                BUY_COINS.COIN_PRICE.firstOrNull { it.FIAT.toUpperCase() == shortName.toUpperCase() } ?: CoinPrice()
            } else {
                CoinPrice()
            }
        }

        /**
         * An unknown chain reads the first limit entry through findChainInfo. The result is 0 when
         * the limit list is empty or the entry has no MIN.
         */
        fun getMinAmount(chain: String = "default"): Float {
            val chainInfo = findChainInfo(chain) ?: return 0F
            val min = chainInfo.MIN ?: return 0F
            return min.toFloat()
        }

        /**
         * Uses the same chain fallback as getMinAmount and gives 0 when the entry has no MAX.
         */
        fun getMaxAmount(chain: String = "default"): Float {
            val chainInfo = findChainInfo(chain) ?: return 0F
            val max = chainInfo.MAX ?: return 0F
            return max.toFloat()
        }

        // Falls back to the first limit entry when no entry matches the chain.
        @JvmOverloads
        fun findChainInfo(chain: String = "default"): BuycoinsAmountLimit? {
            // Returns null only when BUYCOINS_AMOUNT_LIMIT is empty.
            return BUYCOINS_AMOUNT_LIMIT.firstOrNull { it.CHAIN == chain } ?: BUYCOINS_AMOUNT_LIMIT.firstOrNull()
        }

        fun isBuySupported(): Boolean {
            // Only the value 1 counts as supported; 0 or any other flag value means not supported.
            return BUY_COINS.BUY_SUPPORT == 1
        }

        fun isOtcSupported(): Boolean {
            return OTC_SUPPORTED == 1
        }

        /**
         * Overridden because the array fields would otherwise compare by reference, while
         * contentEquals compares their elements. QUOTES_SUPPORTED, CHAIN_LIST and
         * BUYCOINS_AMOUNT_LIMIT take no part, so two configs that differ only there are equal.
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
         * Must hash exactly the fields equals compares, with arrays hashed by content, so that
         * equal configs always give the same hash.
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
    }
}
