package org.welnovel.messenger.pwdRp

import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData

/**
 * The currencies a red packet can be sent in, as the last config listed them, by symbol.
 */
class CurrencyController {
    private val currencies = LinkedHashMap<String, CurrencyBalanceJsonData>()

    fun updateCurrencies(list: List<CurrencyBalanceJsonData>) {
        currencies.clear()
        list.forEach { currencies[it.symbol] = it }
    }

    fun findCurrency(symbol: String): CurrencyBalanceJsonData? = currencies[symbol]
}
