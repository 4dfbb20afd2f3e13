/*
 * Holds a title, a coin list, the selected coin and a listener, all set before show; each call to
 * show builds a new bottom sheet from them. A coin is matched to the selection by its symbol, not
 * by identity, so every coin sharing the selected symbol gets the check mark.
 */
package org.welnovel.ui.pwdRp

import android.content.Context
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData

/**
 * Lists the coins by symbol in a bottom sheet, the selected one marked; a tap hands the coin to
 * the listener.
 */
class CoinSelectDialog<T : CurrencyBalanceJsonData>(private val context: Context) {

    fun interface Listener<T> {
        fun onItemSelected(item: T?)
    }

    private var title = ""
    private var coins: List<T> = emptyList()
    private var selected: T? = null
    private var listener: Listener<T>? = null

    fun setTitle(title: String) {
        this.title = title
    }

    fun setCoins(coins: List<T>) {
        this.coins = coins
    }

    fun setSelected(coin: T?) {
        selected = coin
    }

    fun setListener(listener: Listener<T>) {
        this.listener = listener
    }

    fun show() {
        // Each label keeps its coin's index, so the sheet's which picks coins[which] directly;
        // with no listener a tap only closes the sheet.
        val names = Array<CharSequence>(coins.size) { i ->
            val symbol = coins[i].symbol
            if (symbol == selected?.symbol) "✓ $symbol" else symbol
        }
        BottomSheet.Builder(context)
            .setTitle(title)
            .setItems(names) { _, which -> listener?.onItemSelected(coins[which]) }
            .show()
    }
}
