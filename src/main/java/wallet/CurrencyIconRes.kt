/*
 * Response model listing coin icon entries whose fields default to empty or zero.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

/**
 * Generated equals compares icon_info arrays by reference, not by content.
 */
data class CurrencyIconRes(
        var icon_info: Array<IconInfo>
) : BaseResponse() {

    data class IconInfo(
            var coin_type: String = "",
            var pic_url: String = "",
            var buy_coins_support: Int = 0
    ) : DataModel
}
