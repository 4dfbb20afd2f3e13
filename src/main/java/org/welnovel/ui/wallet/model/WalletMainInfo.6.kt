package org.welnovel.ui.wallet.model

import base.DataModel
import java.io.Serializable
import java.util.ArrayList

// Wallet main info: the token precision list and the CoinConf nested types,
// which hold buy-coin limits and chain fee settings.
class WalletMainInfo : BaseResponse() {
    class CoinConf : Serializable {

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
        ) : DataModel {

            /**
             * Computed once on first read, so later writes to maxFee are not seen; a blank or
             * non-integer value gives 0, e.g. "1.5" gives 0.
             */
            val feeMax: Long by lazy {
                maxFee.toLongOrNull() ?: 0
            }
            val feeMin: Long by lazy {
                minFee.toLongOrNull() ?: 0
            }
            /**
             * These also cache their first parse; a value that does not parse as a number gives
             * 0.0 instead of failing.
             */
            val percentFeeMax: Double by lazy {
                percentMaxFee.toDoubleOrNull() ?: 0.0
            }
            val percentFeeMin: Double by lazy {
                percentMinFee.toDoubleOrNull() ?: 0.0
            }
            val percentRate: Double by lazy {
                rate.toDoubleOrNull() ?: 0.0
            }
            val percentRatePrecision: Int by lazy {
                precision.toIntOrNull() ?: 0
            }
        }

        /**
         * CHAIN falls back to "default" when absent.
         */
        data class BuycoinsAmountLimit(
            val CHAIN: String = "default"
            , var MIN: String = ""
            , var MAX: String = ""
        ) : DataModel
    }

    // 代币精度
    private lateinit var precision: ArrayList<Precision>
}
