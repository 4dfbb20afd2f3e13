/*
 * Response model pairing a result flag with coin settings, both defaulted.
 */
package wallet

public data class WalletChangeCurrencyRs(
        var result: Boolean = false,
        var coin_detail: CoinSettings = CoinSettings()
) : BaseResponse()
