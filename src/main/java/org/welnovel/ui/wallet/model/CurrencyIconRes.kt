/*
 * Holds a response that maps each coin type to an icon URL, extending BaseResponse.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class CurrencyIconRes(
  var icon_info: Array<IconInfo>
) : BaseResponse() {

  /**
   * Each entry defaults to empty strings and zero.
   */
  data class IconInfo(
    var coin_type: String = "",
    var pic_url: String = "",
    var buy_coins_support: Int = 0
  ) : ModelItem

}
