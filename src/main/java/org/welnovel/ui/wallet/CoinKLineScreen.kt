package org.welnovel.ui.wallet

/**
 * A coin's K-line screen as its view model calls it back and its layout's binding reads its colours:
 * CoinKLineActivity and its twins CoinKLineFragment and WalletKLineFragment.
 */
interface CoinKLineScreen {
    val priceUpwardColor: Int
    val priceDownColor: Int
    val auxPriceColor: Int

    fun updateChart()

    fun updateExchangeRate()

    fun updateKLineView()
}
