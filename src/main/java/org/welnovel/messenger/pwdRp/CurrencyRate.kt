package org.welnovel.messenger.pwdRp

import model.DataModel

/**
 * Rate stays a String, so parse it before any arithmetic.
 */
data class CurrencyRate(var legalMoney: String, var rate: String) : DataModel {

}
