/*
 * Holds a coin name, picture URL and a value defaulting to "-1".
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class CurrencyPickerData (
        var coin_name: String = "",
        var pic_url: String = "",
        var value: String = "-1") : DataModel
