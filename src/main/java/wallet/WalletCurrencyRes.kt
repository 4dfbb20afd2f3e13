/*
 * Response listing currencies, each with an integer state; the list defaults to empty.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class WalletCurrencyRes(var currency_list: ArrayList<CurrencyListData> = ArrayList()) : BaseResponse() {

    data class CurrencyListData(var currency: String = "", var state: Int = 0) : DataModel

}
