package org.welnovel.ui.wallet.adapter

/**
 * Holds a buy amount with its symbol, mark, price and allowed pay types.
 */
data class BuyCoinAmount(
    var amount: Float = 0f,
    var supportPayType: ArrayList<String> = arrayListOf(),
    var symbol: String = "",
    var symbolMark: String = "",
    var price: Float = 0f
)
