/*
 * Same shape as CurrencyPickerData, but names the first field coin_type.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class Symbols (
        var coin_type: String = "",
        var pic_url: String = "",
        var value: String = "-1") : DataModel
