/*
 * Drives the quotes list: it keeps a column sort code and passes it to the adapter, and it feeds
 * live push ticks into the Quote objects shown. updateQuotes is the entry point for a new list. It
 * reconciles subscriptions against the list's symbols before handing the list to the adapter, and
 * clearSubscriptions ends every subscription still held.
 */
package org.welnovel.ui.wallet.viewModel

import android.os.Bundle
import androidx.databinding.ObservableInt
import com.google.gson.Gson
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.wallet.CoinKLineActivity
import org.welnovel.ui.wallet.adapter.QuotesAdapter
import org.welnovel.ui.wallet.model.KLineDataBase
import org.welnovel.ui.wallet.model.KLineRequestActiveParam
import org.welnovel.ui.wallet.model.Quote
import org.welnovel.ui.wallet.model.ReceiveData
import org.welnovel.ui.wallet.model.SendData
import org.welnovel.ui.wallet.utils.WalletPush
import kotlin.math.abs

/**
 * Sort state lives in filter: the absolute value is the column and the sign is the
 * direction. Each quote symbol has at most one live push subscription.
 */
class QuotesViewModel(val fragment: BaseFragment) {

    private val gson = Gson()
    private val pushSubscribeMap = HashMap<String, WalletPush.Subscription<out Any>>()
    val filter = ObservableInt(0)

    var adapter: QuotesAdapter? = null

    fun changeFilter(position: Int) {
        // Selecting the active column again flips its sort direction
        if (abs(filter.get()) == abs(position)) {
            filter.set(-filter.get())
        } else {
            // Only column 1 starts positive; any other new column starts negative. For example,
            // from filter 1, position 3 gives -3, and pressing 3 again gives 3.
            if (abs(position) == 1) {
                filter.set(position)
            } else {
                filter.set(-position)
            }
        }
        adapter?.sortQuotes(filter.get())
    }

    fun openQuoteDetailActivity(quote: Quote) {
        val detail = CoinKLineActivity()
        detail.arguments = Bundle()
        detail.arguments.putString("coin_type", quote.symbol)
        detail.arguments.putBoolean("focused", quote.focus == 1)
        fragment.isFragmentInStack(detail)
    }

    fun clearSubscriptions() {
        pushSubscribeMap.values.forEach {
            WalletPush.unsubscribe(it)
        }
        pushSubscribeMap.clear()
    }

    fun subscribeTicks(quote: Quote) {
        // The channel is tick_data_ plus the lowercase symbol; it goes into both the subscribe and
        // unsubscribe payloads and filters incoming messages below.
        val sub = WalletPush.Subscription("subscribe", WalletPush.gson.toJson(SendData(
            "subscribe", KLineRequestActiveParam("tick_data_${quote.symbol.lowercase()}")
        )),
                WalletPush.gson.toJson(SendData(
                    "unsubscribe", KLineRequestActiveParam("tick_data_${quote.symbol.lowercase()}")
                )),
                ReceiveData::class.java) {
            try {
                if (it is ReceiveData) {
                    // Round-trips the loosely typed payload through JSON to get a typed
                    // KLineDataBase.
                    val data = gson.fromJson(gson.toJson(it.data), KLineDataBase::class.java)
                    val kdata = data.kdata
                    if (data.channel.startsWith("tick_data_") && data.channel == "tick_data_${quote.symbol.lowercase()}" && kdata is ArrayList<*> && kdata.size > 0 && kdata[0] is ArrayList<*> && (kdata[0] as ArrayList<*>).size >= 5) {
                        val list = kdata[0] as ArrayList<*>
                        // Positions 0, 1 and 4 of the first row hold price, gain and amount; any
                        // exception is swallowed and leaves the quote as it was.
                        quote.curprice = list[0].toString()
                        quote.gain = list[1].toString().toDouble()
                        quote.amount = list[4].toString()
                        adapter?.updateQuote(quote)
                    }
                }
            }catch (e: Exception) {}
        }
        WalletPush.subscribe(sub)

        // The callback keeps the Quote instance it was made with, so if a later list brings a new
        // object for the same symbol, ticks do not update that new object.
        pushSubscribeMap[quote.symbol] = sub
    }

    fun updateQuotes(quotes: ArrayList<Quote>) {
        // For example, with BTC and ETH subscribed and a new list of ETH and SOL, BTC is
        // unsubscribed, SOL is subscribed and ETH is kept.
        pushSubscribeMap.keys.subtract(quotes.map { it.symbol }).forEach { symbol ->
            pushSubscribeMap[symbol]?.let {
                WalletPush.unsubscribe(it)
            }
            pushSubscribeMap.remove(symbol)
        }
        quotes.forEach {
            if (!pushSubscribeMap.containsKey(it.symbol)) {
                subscribeTicks(it)
            }
        }
        adapter?.updateQuotes(quotes)
    }
}
