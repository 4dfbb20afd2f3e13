/*
 * Holds one currency's name, icon, symbol, limit, rates and balance, all mutable.
 */
package org.welnovel.messenger.pwdRp

data class PwdRpCurrency(
    //币名称
    var name: String,
    //币图标
    var iconUrl: String,
    //币符号
    var symbol: String,
    //红包额度
    var limit: String,
    var currencyRates: ArrayList<CurrencyRate>,
    var balance:String
) {

}
