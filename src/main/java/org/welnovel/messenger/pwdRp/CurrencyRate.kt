/*
 * Holds a legalMoney string paired with its rate string.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

data class CurrencyRate(var legalMoney: String, var rate: String) : DataModel {

}
