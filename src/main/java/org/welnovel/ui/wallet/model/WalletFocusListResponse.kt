/*
 * Response that pairs a list of coins with their focus status and one WalletMainInfo detail, both
 * empty by default.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class WalletFocusListResponse(
  var focus_list: ArrayList<FocusListCoin> = arrayListOf(),
  var coin_detail: WalletMainInfo = WalletMainInfo()
) : BaseResponse() {

  /**
   * Entry for one coin; its fields default to empty strings and 0.
   */
  data class FocusListCoin(
    var coin_type: String = "",
    var pic_url: String = "",
    var focus_status: Int = 0
  ) : ModelItem

}
