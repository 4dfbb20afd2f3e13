/*
 * Extends BaseResponse with a list of focus entries and a CoinSettings object, each defaulting to
 * a new empty instance.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel
import java.util.ArrayList

data class WalletFocusListResponse constructor(
    var focus_list: ArrayList<FocusListCoin> = ArrayList(),
    var coin_detail: CoinSettings = CoinSettings()
): BaseResponse() {

    /**
     * One nested focus entry; every field has a default, either an empty string or 0.
     */
    data class FocusListCoin(
        var coin_type: String = "",
        var pic_url: String = "",
        var focus_status: Int = 0
    ): DataModel
}
